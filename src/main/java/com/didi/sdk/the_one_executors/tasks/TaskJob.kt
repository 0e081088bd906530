package com.didi.sdk.the_one_executors.tasks

import com.didi.sdk.the_one_executors.log.TheOneLog

/**
 * Each constructor sets exactly one field; being vals, neither changes afterwards.
 */
class TaskJob {

    private val task: Runnable?
    private val job: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.job = job
        task = null
    }

    constructor(job: Runnable) {
        this.task = job
        this.job = null
    }

    // Exactly one of job or task is expected to be set; otherwise only log.
    internal fun realRun() {
        if (null == task && null != job) {
            job.invoke()
        } else if (null != task && null == job) {
            // Exceptions from run() reach the caller uncaught.
            task.run()
        } else {
            TheOneLog.e("you must set job or task.")
        }
    }

}
