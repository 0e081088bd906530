package com.didi.sdk.business.core.assistantwindow.api.model

/**
 * Order-boom windows (server seconds) and the lead (timeDiff) before each start that counts as "coming".
 */
data class OrderBoomConf(
    val timeDiff: Long? = null,
    val ranges: List<BoomRange>? = null
) {
    data class BoomRange(
        val start: Long? = null,
        val end: Long? = null
    )
}
