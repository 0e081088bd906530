/*
 * Runs a task once, either when the main looper first goes idle or after a backup delay, whichever
 * comes first. start clears any earlier run, posts the backup runnable through TaskExecutor and
 * registers itself as an idle handler. Each path cancels the other before executing the task.
 */
package com.didi.sdk.foundation.push.didi.util

import android.os.Looper
import android.os.MessageQueue
import com.didi.sdk.foundation.push.PushUtil
import com.didi.sdk.tools.utils.TaskExecutor

class IdleWorker @JvmOverloads constructor(private val task: Task, private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS) :
    MessageQueue.IdleHandler {

    private var backUpRunnable: Runnable? = null

    fun start() {
        // Cancelling first keeps a repeated start from leaving an older backup runnable pending
        // alongside the new one.
        stop()
        val newBackUpRunnable = Runnable {
            PushUtil.log("PushConnService -> ", "IdleWorker backup execute")
            Looper.getMainLooper().queue.removeIdleHandler(this)
            task.execute()
        }
        TaskExecutor.postDelayed(newBackUpRunnable, backupDelayTimeMs)
        backUpRunnable = newBackUpRunnable
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    fun stop() {
        backUpRunnable?.apply { TaskExecutor.removeCallbacks(this) }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    override fun queueIdle(): Boolean {
        // 执行任务
        backUpRunnable?.apply { TaskExecutor.removeCallbacks(this) }
        task.execute()

        // 返回 false，移除 idle hander 对象
        return false
    }

    interface Task {
        fun execute()
    }

    companion object {
        // 保底执行任务延时时间
        private const val BACKUP_EXECUTE_DELAY_TIME_MS = 5000L
    }
}
