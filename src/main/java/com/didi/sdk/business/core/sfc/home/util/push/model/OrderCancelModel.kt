package com.didi.sdk.business.core.sfc.home.util.push.model

/** Push 13: a passenger cancelled the order. */
data class OrderCancelModel(val orderId: String, val title: String?, val toastMsg: String?)
