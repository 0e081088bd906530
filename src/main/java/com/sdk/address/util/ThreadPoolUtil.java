/*
 * Lazily creates and reuses two shared executors: a one-thread pool that runs tasks one at a time
 * in submission order, and a cached pool that adds threads on demand. Each pool is replaced with a
 * new one when it is found shut down or terminated.
 */
package com.sdk.address.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {
    private static volatile ExecutorService singleThreadPool;

    private static volatile ExecutorService cachedThreadPool;

    /**
     * Synchronized, so concurrent first calls create only one single-thread pool and tasks keep
     * their order.
     */
    public static synchronized void executeSingle(Runnable runnable) {
        if (singleThreadPool == null || singleThreadPool.isShutdown() || singleThreadPool.isTerminated()) {
            singleThreadPool = Executors.newFixedThreadPool(1, Executors.defaultThreadFactory());
        }

        singleThreadPool.execute(runnable);
    }

    public static void executeCached(Runnable runnable) {
        // A pool that was shut down elsewhere is replaced before the task is submitted.
        if (cachedThreadPool == null || cachedThreadPool.isShutdown() || cachedThreadPool.isTerminated()) {
            cachedThreadPool = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
        }

        cachedThreadPool.execute(runnable);
    }
}
