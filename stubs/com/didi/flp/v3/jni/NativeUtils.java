// Stand-in for the native VDR/ESKF engine's callback side: holds the listener that fused fixes are handed back through.
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public class NativeUtils {
    public interface FuseLocListener4Native {
        void onFuseLocChanged(DLocation location);
    }

    private static volatile FuseLocListener4Native sListener;

    public static void setFuseLocNativeListener(FuseLocListener4Native listener) {
        sListener = listener;
    }

    static void onFuseLocation(DLocation location) {
        FuseLocListener4Native listener = sListener;
        if (listener != null) {
            listener.onFuseLocChanged(location);
        }
    }
}
