/*
 * Shows a short toast in the caller's context, on the calling thread.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast in the given context. */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String msg) {
        // A null context or a null or empty message shows nothing.
        if (context != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
