/*
 * Shows short toasts on the main thread, using the app from the config set by init, or
 * ContextProviderService's app context before init.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.didi.sdk.business.api.config.toast.ToastConfig;

/** Shows short toasts with the app set by init (the app context before), on the main thread. */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    private volatile ToastConfig config;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config must not be null, since its toast style is logged.
     */
    public void init(ToastConfig config) {
        this.config = config;
        ApiLog.getInstance().info("ToastManager", "set up: style " + config.getToastStyle());
    }

    public ToastConfig getConfig() {
        return config;
    }

    public void showToast(int resId) {
        showToast(ContextProviderService.getInstance().getAppContext().getString(resId));
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Reading through getConfig lets a subclass override, such as ToastHelper's fallback,
        // choose the context.
        ToastConfig current = getConfig();
        final Context context = current != null ? current.getApp() : ContextProviderService.getInstance().getAppContext();
        Runnable show = () -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        // Toasts are made on the main thread, so calls from other threads are posted to its
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
