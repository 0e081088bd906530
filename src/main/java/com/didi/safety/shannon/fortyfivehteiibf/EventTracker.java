/*
 * Reports analytics events. sendEvent puts an event id string into a map under the key "eventid"
 * and passes it to HttpReporter.report, with no other parameters. The constants are the id strings
 * callers pass in, and each value matches the digits in its name.
 */
package com.didi.safety.shannon.fortyfivehteiibf;

import com.didi.safety.god.http.HttpReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 打点统计类
 */
public class EventTracker {
    /**
     * Ids are grouped by shared leading digits, but order within a group is not numeric, so look
     * an id up by its name rather than its position.
     */
    public static final String EVENT_ID_101001 = "101001";
    public static final String EVENT_ID_101002 = "101002";

    public static final String EVENT_ID_101010 = "101010";
    public static final String EVENT_ID_101012 = "101012";
    public static final String EVENT_ID_101013 = "101013";

    public static final String EVENT_ID_101020 = "101020";
    public static final String EVENT_ID_101021 = "101021";
    public static final String EVENT_ID_101022 = "101022";
    public static final String EVENT_ID_101023 = "101023";
    public static final String EVENT_ID_101024 = "101024";

    public static final String EVENT_ID_101030 = "101030";
    public static final String EVENT_ID_101034 = "101034";
    public static final String EVENT_ID_101036 = "101036";
    public static final String EVENT_ID_101037 = "101037";
    public static final String EVENT_ID_101033 = "101033";
    public static final String EVENT_ID_101032 = "101032";

    public static final String EVENT_ID_101040 = "101040";
    public static final String EVENT_ID_101042 = "101042";
    public static final String EVENT_ID_101041 = "101041";
    public static final String EVENT_ID_101051 = "101051";

    public static void sendEvent(String eventId) {
        // A fresh map on every call, so separate calls never share parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("eventid", eventId);
        HttpReporter.report(params);
    }


}
