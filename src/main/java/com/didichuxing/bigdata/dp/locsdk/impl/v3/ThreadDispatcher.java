/*
 * Posts work to the main thread through one Handler, which is created together with the lazily
 * built singleton.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.Looper;

/**
 * 定位管理的主线程调度器
 */
public class ThreadDispatcher {
    private static volatile ThreadDispatcher sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ThreadDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (ThreadDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new ThreadDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * 不创建实例，尚未创建时返回 null
     */
    public static ThreadDispatcher peekInstance() {
        return sInstance;
    }

    public boolean isActive() {
        // True while the thread of the handler's looper, the main thread, is alive.
        return handler.getLooper().getThread().isAlive();
    }

    public boolean isMainThread() {
        // Compares loopers, not threads, so a thread without a looper gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }
}
