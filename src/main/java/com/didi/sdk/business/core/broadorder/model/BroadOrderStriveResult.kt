package com.didi.sdk.business.core.broadorder.model

/** The outcome of striving for a broad order, told to the order cache. */
class BroadOrderStriveResult(val orderId: String?)
