/*
 * Holds the log tag string used for order-boom assistant logging.
 */
package com.didi.sdk.business.core.assistantwindow.util

object AssistantLogTags {
    const val ORDER_BOOM = "AssistantOrderBoom"
}
