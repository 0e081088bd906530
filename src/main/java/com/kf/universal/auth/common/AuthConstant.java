/*
 * Groups five negative and five positive integer codes plus the WeChat app id string as plain
 * constants with no behavior.
 */
package com.kf.universal.auth.common;

public class AuthConstant {
    public static final int CODE_NEG_1 = -1;


    public static final int CODE_NEG_2 = -2;

    public static final int CODE_NEG_3 = -3;

    public static final int CODE_NEG_4 = -4;

    public static final int CODE_NEG_5 = -5;

    public static final int CODE_101 = 101;

    public static final int CODE_127 = 127;

    public static final int CODE_128 = 128;

    public static final int CODE_150 = 150;

    public static final int CODE_192 = 192;

    public static final String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
}
