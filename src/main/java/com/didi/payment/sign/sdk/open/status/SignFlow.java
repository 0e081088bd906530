/*
 * Groups integer constants that label stages of the signing flow inside a nested static holder
 * class.
 */
package com.didi.payment.sign.sdk.open.status;

/**
 * 签约流程的阶段
 *
 */
public class SignFlow {

    public static class Stage {


        public static final int stageOne = 1 ;

        public static final int stage13 = 13;

        public static final int stage24 = 24;

        public static final int stage28 = 28;

        public static final int stage36 = 36;

    }
}
