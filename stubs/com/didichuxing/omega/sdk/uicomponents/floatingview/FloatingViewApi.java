// Stand-in for the Omega feedback SDK's floating button: only whether it is shown.
package com.didichuxing.omega.sdk.uicomponents.floatingview;

import android.content.Context;

public class FloatingViewApi {
    private static boolean shown;

    public static void init(Context context) {
        shown = context != null;
    }

    public static void uninit() {
        shown = false;
    }

    public static boolean isShown() {
        return shown;
    }
}
