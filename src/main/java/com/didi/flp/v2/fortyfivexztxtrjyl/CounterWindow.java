/*
 * Holds static state for a 15-minute counting window: its start time, an active flag, and four
 * counters that can be checked for any positive value or zeroed.
 */
package com.didi.flp.v2.fortyfivexztxtrjyl;

import java.util.Arrays;

//每次收集计数的时间窗口
public class CounterWindow {
    public static final long WINDOW_MS = 1000 * 60 * 15;

    public static long windowStartTime;
    public static boolean active;
    public static int[] counters = new int[4];

    /**
     * Returns true on the first positive counter; a null array or all counters at or below zero
     * give false.
     */
    public static boolean hasCount() {
        if (counters != null) {
            for (int i = 0; i < counters.length; i++) {
                if (counters[i] > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void reset() {
        Arrays.fill(counters, 0);
    }
}
