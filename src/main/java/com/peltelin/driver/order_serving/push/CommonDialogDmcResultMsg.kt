package com.peltelin.driver.order_serving.push

/**
 * 991008 指令：订单的弹窗场景和拦截信息
 */
data class CommonDialogDmcResultMsg(
    val orderId: String? = null,
    val type: Int = 0,
    val interceptJson: String? = null
)
