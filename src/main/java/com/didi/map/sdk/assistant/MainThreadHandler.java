/*
 * Static helpers that run or queue Runnables on the main thread through one Handler bound to the
 * main Looper. runOnMainThread runs inline when the caller is already on the main thread, while
 * postToMain always queues. postWhatDelayed tags a post with a what code, so removeMessages can
 * cancel it by that code.
 */
package com.didi.map.sdk.assistant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 提供Handler
 */
public class MainThreadHandler {
    /**
     * Created when the class loads; getMainLooper is available from any thread, so the first use
     * may come from a worker.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Looper getMainLooper() {
        return mainHandler.getLooper();
    }

    /**
     * post runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            if (Looper.myLooper() == mainHandler.getLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }

    /**
     * 保证runnable进入主线程队列排队执行
     */
    public static void postToMain(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * 按指定延时执行runnable
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // A null runnable or a negative delay is dropped silently instead of being posted.
        if (runnable != null && delayMillis >= 0) {
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static void postWhatDelayed(int what, Runnable runnable, long delayMillis) {
        if (runnable != null && delayMillis >= 0) {
            // obtain sets the runnable as the message callback, so dispatch runs it, and the what
            // code lets removeMessages(what) cancel it.
            Message msg = Message.obtain(mainHandler, runnable);
            msg.what = what;
            mainHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * 清理指定runnable
     */
    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void removeMessages(int what) {
        mainHandler.removeMessages(what);
    }
}
