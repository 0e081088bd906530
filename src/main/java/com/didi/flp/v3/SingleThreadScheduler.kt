/*
 * Hands out one lazily created single-thread executor named FLP_Scheduler2, so the tasks submitted
 * to it run one after another.
 */
package com.didi.flp.v3

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 融合引擎启停使用的单线程执行器
 */
object SingleThreadScheduler {
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { Thread(it, "FLP_Scheduler2") }
    }

    @JvmStatic
    fun getExecutor2(): ExecutorService = executor
}
