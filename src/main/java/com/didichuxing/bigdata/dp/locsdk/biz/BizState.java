/*
 * Business states; IDLE is the only value and BizManager's starting state.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * 业务状态
 */
public enum BizState {
    IDLE
}
