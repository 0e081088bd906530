package com.didi.sdk.the_one_executors.tasks

import java.util.concurrent.Callable
import com.didi.sdk.the_one_executors.log.TheOneLog

/**
 * Each constructor sets exactly one field, and both are vals, so the choice never changes.
 */
class TaskCall<T> {

    private val task: Callable<T>?
    private val job: (() -> T)?

    constructor(job: () -> T) {
        this.job = job
        task = null
    }

    constructor(job: Callable<T>) {
        this.task = job
        this.job = null
    }

    // Exactly one of job or task is expected to be set; otherwise log and return null.
    internal fun realCall(): T? {
        if (null == task && null != job) {
            return job.invoke()
        } else if (null != task && null == job) {
            // Exceptions from call() propagate to the caller uncaught.
            return task.call()
        } else {
            TheOneLog.e("you must set job or task on Call.")
            return null
        }
    }
}
