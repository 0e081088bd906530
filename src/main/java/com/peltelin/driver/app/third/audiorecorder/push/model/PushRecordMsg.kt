package com.peltelin.driver.app.third.audiorecorder.push.model

/** 991004: the recording state of an order's trip. */
data class PushRecordMsg(
    val orderId: String? = null,
    val recordStatus: Int = 0
)
