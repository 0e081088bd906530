package com.didi.sdk.business.api;

/** Toasts under the name its callers use; see {@link ToastManager}. */
public class ToastHelper extends ToastManager {

    public static final ToastHelper instance = new ToastHelper();

    @Override
    public com.didi.sdk.business.api.config.toast.ToastConfig getConfig() {
        com.didi.sdk.business.api.config.toast.ToastConfig own = super.getConfig();
        return own != null ? own : ToastManager.getInstance().getConfig();
    }
}
