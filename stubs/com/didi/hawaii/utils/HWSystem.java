// Stand-in for the map engine's clock (the engine is not rebuilt).
package com.didi.hawaii.utils;

public class HWSystem {

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
