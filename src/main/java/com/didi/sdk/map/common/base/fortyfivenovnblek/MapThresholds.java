/*
 * Maps integer type codes to fixed integer thresholds, and exposes a fixed 30 to 120 distance
 * range through two getters. Everything is static and constant, so getThresholdByType is a pure
 * lookup and the same type always gives the same value. No listed type maps to 0, so a result of 0
 * means the code was not listed.
 */
package com.didi.sdk.map.common.base.fortyfivenovnblek;

public class MapThresholds {

    private static final int VALUE_NINETY_FIVE_PRIVATE = 95;

    /**
     * 关键字类型1
     */
    public static final int TYPE_ONE = 1;
    /**
     * 关键字类型2
     */
    public static final int TYPE_TWO = 2;
    /**
     * 关键字类型3
     */
    public static final int TYPE_THREE = 3;
    /**
     * 关键字类型4
     */
    public static final int TYPE_FOUR = 4;
    /**
     * 关键字类型5
     */
    public static final int TYPE_FIVE = 5;
    /**
     * 关键字类型6
     */
    public static final int TYPE_SIX = 6;
    /**
     * 关键字类型7
     */
    public static final int TYPE_SEVEN = 7;
    /**
     * 关键字类型8
     */
    public static final int TYPE_EIGHT = 8;
    /**
     * 关键字类型9
     */
    public static final int TYPE_NINE = 9;
    /**
     * 关键字类型10
     */
    public static final int TYPE_TEN = 10;
    /**
     * 关键字类型15
     */
    public static final int TYPE_FIFTEEN = 15;

    /**
     * 关键字类型16
     */
    public static final int TYPE_SIXTEEN = 16;

    /**
     * 关键字阈值：85
     */
    private static final int VALUE_EIGHTY_FIVE = 85;

    /**
     * 关键字阈值：68
     */
    private static final int VALUE_SIXTY_EIGHT = 68;

    /**
     * 关键字阈值：90
     */
    private static final int VALUE_NINETY = 90;

    /**
     * 关键字阈值：100
     */
    private static final int VALUE_ONE_HUNDRED = 100;

    /**
     * 关键字阈值：75
     */
    private static final int VALUE_SEVENTY_FIVE = 75;

    /**
     * 关键字阈值：70
     */
    private static final int VALUE_SEVENTY = 70;

    /**
     * 关键字阈值：60
     */
    private static final int VALUE_SIXTY = 60;

    /**
     * 关键字阈值：65
     */
    private static final int VALUE_SIXTY_FIVE = 65;

    /**
     * 关键字阈值：95
     */
    private static final int VALUE_NINETY_FIVE = 95;

    /**
     * 关键字阈值：73
     */
    private static final int VALUE_SEVENTY_THREE = 73;

    /**
     * 关键字阈值：74
     */
    private static final int VALUE_SEVENTY_FOUR = 74;


    /**
     * 最小视距 30
     */
    private static final int VALUE_THIRTY = 30;

    /**
     * 最大视距 120
     */
    private static final int VALUE_ONE_TWENTY = 120;

    /**
     * 最小视距 30
     */
    public static int getMinDistance() {
        return VALUE_THIRTY;
    }

    /**
     * 最大视距 120
     */
    public static int getMaxDistance() {
        // The range ends 30 and 120 are hard-coded, so changing them means editing VALUE_THIRTY
        // and VALUE_ONE_TWENTY.
        return VALUE_ONE_TWENTY;
    }

    /**
     * Example: TYPE_ONE returns 85, 16 returns 68, and 99 returns 0.
     */
    public static int getThresholdByType(int type) {
        // Starts at 0 so that type 0 and the default branch, which assign nothing, return 0.
        int value = 0;
        switch (type) {
            case TYPE_ONE:
                value = VALUE_EIGHTY_FIVE;
                break;
            case TYPE_TWO:
                value = VALUE_NINETY;
                break;
            case TYPE_THREE:
                value = VALUE_ONE_HUNDRED;
                break;
            case TYPE_FOUR:
                // TYPE_FOUR and TYPE_FIVE share 95, while TYPE_SIX drops to 75.
                value = VALUE_NINETY_FIVE;
                break;
            case TYPE_FIVE:
                value = VALUE_NINETY_FIVE;
                break;
            case TYPE_SIX:
                value = VALUE_SEVENTY_FIVE;
                break;
            case TYPE_SEVEN:
                value = VALUE_SEVENTY;
                break;
            case TYPE_EIGHT:
                value = VALUE_SIXTY_FIVE;
                break;
            case TYPE_NINE:
                value = VALUE_SEVENTY_THREE;
                break;
            case TYPE_TEN:
                value = VALUE_SEVENTY_FOUR;
                break;
            // Codes jump from 10 to 15 and 16, so 11 through 14 fall to default and return 0.
            case TYPE_FIFTEEN:
                value = VALUE_SIXTY;
                break;
            case TYPE_SIXTEEN:
                value = VALUE_SIXTY_EIGHT;
                break;
            case 0:
                break;
            default:
                break;
        }
        return value;
    }

}
