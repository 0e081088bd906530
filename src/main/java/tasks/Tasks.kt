package tasks

import com.didi.sdk.the_one_executors.tasks.TaskCall
import com.didi.sdk.the_one_executors.tasks.TaskJob

/** The executors' task wrappers under the names ExecutorUtils uses. */
typealias CallTask<T> = TaskCall<T>
typealias JobTask = TaskJob
