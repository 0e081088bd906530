/*
 * Builds the common dialog from server-sent data and forwards the loading-indicator calls to
 * LoadingManager.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.List;

/**
 * Shows the common dialog (title, content, up to three buttons; each button closes it and tells
 * the callback) and the loading dialog (through LoadingManager).
 */
public class DialogHelper {

    public static final DialogHelper instance = new DialogHelper();

    public static DialogHelper getInstance() {
        return instance;
    }

    public AlertDialog show(Context context, DialogServiceProvider.DialogInfo info) {
        return show(context, info, null);
    }

    public AlertDialog show(Context context, DialogServiceProvider.DialogInfo info,
                            DialogServiceProvider.DialogCallback callback) {
        // A null context, a null info or an empty title shows nothing and returns null, so callers
        // must handle null.
        if (context == null || info == null || TextUtils.isEmpty(info.title)) {
            return null;
        }
        // Because the dialog cannot be cancelled, the back key and outside taps leave it open, and
        // only a button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(info.title).setMessage(info.content)
                .setCancelable(false);
        List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons = info.button;
        // Buttons are assigned by list position: the first is positive, the second negative and
        // the third neutral. With four buttons, only the first three appear.
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; buttons != null && i < buttons.size() && i < which.length; i++) {
            DialogServiceProvider.DialogInfo.DialogButtonInfo button = buttons.get(i);
            // Each listener captures its own button, so the callback receives the data of the
            // button that was tapped.
            DialogInterface.OnClickListener listener = (dialog, w) -> {
                if (callback != null) {
                    callback.onButtonClick(button);
                }
            };
            if (which[i] == DialogInterface.BUTTON_POSITIVE) {
                builder.setPositiveButton(button.text, listener);
            } else if (which[i] == DialogInterface.BUTTON_NEGATIVE) {
                builder.setNegativeButton(button.text, listener);
            } else {
                builder.setNeutralButton(button.text, listener);
            }
        }
        AlertDialog dialog = builder.create();
        // A finishing activity gets the dialog created and returned but not shown. A context that
        // is not an activity always gets it shown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void showLoading() {
        LoadingManager.getInstance().showLoading();
    }

    public void hideLoading() {
        LoadingManager.getInstance().hideLoading();
    }

    public void showLoadingDialog(Activity activity) {
        LoadingManager.getInstance().showLoading(activity);
    }

    /**
     * Hides the loading indicator through the same call that hideLoading uses.
     */
    public void dismissLoadingDialog() {
        LoadingManager.getInstance().hideLoading();
    }
}
