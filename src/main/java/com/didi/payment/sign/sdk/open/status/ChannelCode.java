/*
 * Holds the numeric channel codes accepted for signing, plus a check that a given code is one of
 * them.
 */
package com.didi.payment.sign.sdk.open.status;

/**
 * 签约的合法渠道码
 *
 */
public class ChannelCode {
    public static final int channel133 = 133;

    public static final int channel134 = 134;

    public static final int channel183 = 183;

    public static final int channel408 = 408;

    public static final int channel194 = 194;

    /**
     * Returns true for exactly the five constants above: for example, 133 matches a case and
     * passes, while 135 falls to the default and gets false.
     */
    public static boolean isKnownChannel(int code) {
        switch (code) {
            case channel133:
            case channel134:
            case channel194:
            case channel183:
            case channel408:
                return true;
            default:
                return false;
        }
    }
}
