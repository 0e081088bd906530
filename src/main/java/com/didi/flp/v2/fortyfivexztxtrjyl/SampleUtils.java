/*
 * Makes a random pass/fail decision with probability sampleRate/1000, and is shared by the
 * reporters' sampling checks.
 */
package com.didi.flp.v2.fortyfivexztxtrjyl;

import java.util.Random;

public class SampleUtils {
    private static final Random random;

    static {
        random = new Random();
    }

    /**
     * 随机抽样工具
     *
     * @param sampleRate 0～1000
     * @return true 表示抽中
     */
    public static boolean isSampled(int sampleRate) {
        if (sampleRate >= 1000) {
            return true;
        }

        if (sampleRate <= 0) {
            return false;
        }

        // nextInt(1000) yields 0 to 999, so a rate of 250 passes for 250 of those values, which is
        // 25%.
        return random.nextInt(1000) < sampleRate;
    }
}
