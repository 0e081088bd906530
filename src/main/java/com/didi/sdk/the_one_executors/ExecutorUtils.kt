/*
 * Wraps callables, lambdas and runnables as CallTask or JobTask objects, replaces negative numbers
 * with a fallback, and holds shared integer codes and a log tag.
 */
package com.didi.sdk.the_one_executors

import java.util.concurrent.Callable
import tasks.CallTask
import tasks.JobTask

fun <T> Callable<T>.toCall() = CallTask(this)
fun (() -> Unit).toJob() = JobTask(this)
fun <T> (() -> T).toCall() = CallTask(this)
fun Runnable.toJob() = JobTask(this)

// Falls back to [default] when the value is negative.
fun Long.safeNumLargeThan0(default: Long) =
    replaceIfMatchesLong({ it < 0L }, default)

// Falls back to [default] when the value is negative.
fun Int.safeNumLargeThan0(default: Int) =
    replaceIfMatchesInt({ it < 0 }, default)

/**
 * Returns default when pre holds, else the receiver; for example -5 with a negative test and
 * default 10 gives 10, while 0 stays 0.
 */
fun Int.replaceIfMatchesInt(pre: (n: Int) -> Boolean, default: Int) =
    if (pre(this)) default else this
fun Long.replaceIfMatchesLong(pre: (n: Long) -> Boolean, default: Long) =
    if (pre(this)) default else this

const val TRACE_SESSION_ADD: Int = 1
const val TRACE_SESSION_START: Int = 2
const val TRACE_SESSION_END: Int = 3


const val TYPE_CPU: Int = 1
const val TYPE_IO: Int = 2
const val TYPE_BACKUP: Int = 3

const val TAG = "TheOneExecutors"
