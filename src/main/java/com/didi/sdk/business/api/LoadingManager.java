/*
 * Keeps at most one non-cancelable progress dialog, and the show, hide and isShowing calls are
 * synchronized on the instance so the dialog field changes under one lock.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.ProgressDialog;

/** One loading dialog over the top activity; DialogHelper shows and hides it too. */
public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private ProgressDialog dialog;

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        showLoading(ActivityStackHolder.getInstance().getTopActivity());
    }

    public synchronized void showLoading(Activity activity) {
        // Skips an absent or finishing activity, and any show while a dialog is visible, so
        // repeated calls never stack dialogs.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public synchronized void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already dismissed, so the next show builds a fresh
            // dialog over the activity of that moment.
            dialog = null;
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public synchronized boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
