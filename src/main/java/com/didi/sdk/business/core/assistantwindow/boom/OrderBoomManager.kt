/*
 * Tracks the server clock against configured time ranges, reports a state to the listener, and
 * reschedules itself at each state boundary. refreshConfig hands a new config to TaskExecutor,
 * where checkBoomStatus reads it, picks a range, reports, and posts the single shared Runnable.
 */
package com.didi.sdk.business.core.assistantwindow.boom

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import com.didi.sdk.business.core.assistantwindow.util.AssistantLogTags
import com.didi.sdk.tools.utils.TaskExecutor

class OrderBoomManager(private val listener: OnOrderBoomStatusChangeListener) {
    private var config: OrderBoomConf? = null

    fun refreshConfig(config: OrderBoomConf?) {
        TaskExecutor.post {
            // != uses equals, so an equal config neither rechecks nor cancels the pending task.
            if (this.config != config) {
                this.config = config
                checkBoomStatus()
            }
        }
    }

    private val checkBoomStatusTask = Runnable { checkBoomStatus() }

    /**
     * Reports the current boom state (-1 none, 0 coming, 1 booming) and
     * schedules the next check at the following state boundary.
     */
    private fun checkBoomStatus() {
        // Cancelling first keeps at most one pending check, since both a config refresh and the
        // task itself land here.
        removeCheckBoomStatusTask()
        val serverTime = BusinessApi.getInstance().clock.serverTime
        val range = getLatestBoomRange(serverTime)
        val diff = config?.timeDiff ?: 0L
        ApiLog.getInstance().info(AssistantLogTags.ORDER_BOOM, "range: " + range + ", serverTime: " + serverTime + ", diff: " + diff)
        if (range == null) {
            listener.onChanged(-1)
            return
        }
        val start = range.start ?: 0L
        val end = range.end ?: 0L
        // With start 100, end 200, diff 30 and serverTime 50, the state is -1 and the next check
        // is posted with (70 - 50) * 1000 = 20000.
        if (serverTime < start - diff) {
            listener.onChanged(-1)
            TaskExecutor.postDelayed(checkBoomStatusTask, ((start - diff - serverTime) * 1000).toLong())
        } else if (serverTime < start) {
            listener.onChanged(0)
            TaskExecutor.postDelayed(checkBoomStatusTask, ((start - serverTime) * 1000).toLong())
        } else if (serverTime < end) {
            listener.onChanged(1)
            TaskExecutor.postDelayed(checkBoomStatusTask, ((end - serverTime) * 1000).toLong())
        } else {
            // Past the end no task is posted, so only a changed config triggers another check.
            listener.onChanged(-1)
        }
    }

    private fun removeCheckBoomStatusTask() {
        TaskExecutor.removeCallbacks(checkBoomStatusTask)
    }

    /**
     * Returns the range whose window runs from the previous range's end
     * up to its own end and contains the given time.
     */
    private fun getLatestBoomRange(serverTime: Long): OrderBoomConf.BoomRange? {
        val ranges = config?.ranges
        if (ranges == null || ranges.isEmpty()) {
            return null
        }
        for (i in ranges.indices) {
            // The first window starts at 0 and the first match wins, so with ends 100 and 200 a
            // time of 150 picks the second range.
            val lastEnd = ranges.getOrNull(i - 1)?.end ?: 0L
            val currentEnd = ranges[i].end ?: 0L
            if (lastEnd <= serverTime && serverTime < currentEnd) {
                return ranges[i]
            }
        }
        return null
    }

    interface OnOrderBoomStatusChangeListener {

        fun onChanged(state: Int)
    }
}
