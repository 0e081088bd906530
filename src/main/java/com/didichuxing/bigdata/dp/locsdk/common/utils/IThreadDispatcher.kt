/*
 * Single-method contract for running a Runnable on some thread.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

/**
 * 任务调度器
 */
interface IThreadDispatcher {
    fun post(runnable: Runnable)
}
