package com.didi.sdk.business.core.sfc.api.fortyfiveuvwku

/**
 * 派单邀请结果监听器
 */
interface IOnInviteResultListener {

    /**
     * 邀请结束
     */
    fun onInviteFinish() {
    }

    /**
     * 接单出现错误
     */
    fun onInviteError() {
    }

}
