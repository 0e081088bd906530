package com.didi.sdk.business.core.sfc.api.fortyfiveuvwku

import com.didi.sdk.business.core.sfc.api.model.InviteParam

/**
 * 订单邀请管理
 */
interface IOrderInviteManager {

    /**
     * 注册订单邀请结果监听
     */
    fun registerInviteResultListener(listener: IOnInviteResultListener)

    /**
     * 邀请订单，并跳转到行程详情
     * @param param 邀请参数
     * @param listener 接口回调监听器
     */
    fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener? = null)

    /**
     * 取消注册订单邀请结果监听
     */
    fun unregisterInviteResultListener(listener: IOnInviteResultListener)
}
