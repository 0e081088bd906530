/*
 * Holds confirm-page type codes 101 to 107 and a process-wide current type, which reads -1 until
 * setCurrentType is called. It also maps an entrance type to a page name the same way
 * AddressUtils.getConfirmPageName does.
 */
package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

public class PoiConfirmPage {

    public static final int typeDefault = 101;

    public static final int typeSecond = 102;

    public static final int typeThird = 103;

    public static final int typeFourth = 104;

    public static final int typeFifth = 105;

    public static final int typeSixth = 106;

    public static final int typeSeventh = 107;

    // 默认-1
    private static int currentType = -1;

    /**
     * A single static value with no synchronization: the last writer wins for every reader.
     */
    public static void setCurrentType(int type) {
        currentType = type;
    }

    public static int getCurrentType() {
        return currentType;
    }

    /**
     * Types 1 to 4 map to fixed names, e.g. 3 gives "orderblock". Any other type returns
     * confirmEntrancePage unchanged.
     */
    public static String getConfirmPageName(PoiSelectParam context) {
        String confirmPageName = context.confirmEntrancePage;

        int type = context.entranceDepartureConfirmPageType;
        switch (type) {
            case 1:
                confirmPageName = "startdestination";
                break;
            case 2:
                confirmPageName = "checkpage";
                break;
            case 3:
                confirmPageName = "orderblock";
                break;
            case 4:
                confirmPageName = "airportpage";
                break;
            default:
                break;
        }

        return confirmPageName;

    }
}
