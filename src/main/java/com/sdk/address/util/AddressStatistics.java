/*
 * Reports search-record switch clicks as a tracking event, sending switch as 1 when checked and 0
 * when not.
 */
package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the address pages.
 */
public class AddressStatistics {

    public static void onSwitchClick(boolean checked) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("switch", checked ? 1 : 0);
        Omega.trackEvent("map_search_record_switch_ck", attrs);
    }
}
