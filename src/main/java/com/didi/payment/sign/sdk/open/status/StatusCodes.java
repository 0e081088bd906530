/*
 * Shared status code constants: a run of negative values from -1 down to -9, plus 0 and 1, each
 * matching the number in its name.
 */
package com.didi.payment.sign.sdk.open.status;

/**
 * 通用的状态Code
 *
 */
public class StatusCodes  {
    public static final int codeMinus1 = -1;

    public static final int codeMinus2 = -2;

    public static final int codeMinus3 = -3;

    public static final int codeMinus4 = -4;

    public static final int codeMinus5 = -5;

    public static final int codeMinus6 = -6;

    public static final int codeMinus7 = -7;

    public static final int codeMinus8 = -8;

    public static final int codeMinus9 = -9;

    public static final int codeZero = 0;

    public static final int codeOne = 1;
}
