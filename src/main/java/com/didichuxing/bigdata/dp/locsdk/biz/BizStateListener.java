/*
 * Callback that receives a business state together with an icon and a name string.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * 业务状态变化回调
 */
public interface BizStateListener {
    void onBizStateChanged(BizState state, String icon, String name);
}
