/*
 * Result codes for signing, nested in Code, where 0 means success and the others are specific
 * error and result values.
 */
package com.didi.payment.sign.sdk.result;

/**
 * 签约相关的结果码
 */
public class SdkConstants {
    public static class Code {

        public static final int success = 0;

        public static final int errorCode10006 = 10006;

        public static final int errorCode10608 = 10608;

        public static final int resultCode101 = 101;

    }

}
