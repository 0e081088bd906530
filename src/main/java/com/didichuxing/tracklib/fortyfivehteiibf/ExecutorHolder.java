/*
 * Supplies one shared executor that runs submitted tasks one at a time in submission order, backed
 * by an unbounded queue.
 */
package com.didichuxing.tracklib.fortyfivehteiibf;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

    private static final int keepAliveSeconds = 30;

    private static final Executor executor;

    static {
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets the single thread exit after 30 idle seconds; a new one starts on the next task.
        threadPool.allowCoreThreadTimeOut(true);
        executor = threadPool;
    }

    private ExecutorHolder() {
    }

    public static Executor getExecutor() {
        return executor;
    }
}
