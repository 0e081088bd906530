/*
 * Shows short toasts only in debuggable builds. checkDebuggable must run first to set the static
 * flag from the application's FLAG_DEBUGGABLE bit. After that, showToast displays text through the
 * SecurityTracker's context.
 */
package com.didichuxing.tracklib.fortyfivehteiibf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didichuxing.tracklib.SecurityTracker;

public class DebugToast {

    private static boolean debuggable = false;

    public static void checkDebuggable(Context context) {
        try {
            // Any Throwable here leaves the flag at its previous value, false by default.
            debuggable = context.getApplicationInfo() != null &&
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignored) {
        }
    }

    //Debuggable环境，允许提示
    public static void showToast(boolean lite, String content) {
        if (debuggable) {
            // Lite messages are never shown, and nothing is shown when the tracker has no context.
            if (!lite && SecurityTracker.getInstance() instanceof SecurityTracker
                    && ((SecurityTracker) SecurityTracker.getInstance()).getContext() != null) {
                Toast.makeText(((SecurityTracker) SecurityTracker.getInstance()).getContext(), content, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //空实现，不提示
    public static void showToastRelease(boolean lite, String content) {

    }

}
