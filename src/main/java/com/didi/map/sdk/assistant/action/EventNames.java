/*
 * Holds the string names of assistant events as constants, grouped into nested classes by area:
 * system, navigation, suggestion and traffic report. Each value is its constant's name in lower
 * case, so the names are all distinct across the groups. The classes only hold names and do no
 * dispatching, so callers compare incoming event strings against these constants.
 */
package com.didi.map.sdk.assistant.action;

public class EventNames {

    /**
     * Events about the device and map display, plus a few general outcomes such as errors, pop-up
     * choices and an ignore marker.
     */
    public static class SystemEvents {
        public static final String MAP_SCALE_CHANGE = "map_scale_change";
        public static final String MAP_THEME_CHANGE = "map_theme_change";
        public static final String VOLUME_CHANGE = "volume_change";
        public static final String BRIGHT_CHANGE = "bright_change";
        public static final String TELEVI_CHANGE = "televi_change";
        public static final String SHUTDOWN = "shutdown";
        /**
         * The general exception name and the network-unavailable variant are separate strings, so
         * a match on one does not catch the other.
         */
        public static final String EXCEPTION = "exception";
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";
        public static final String CHAT_BROADCAST = "chat_broadcast";
        public static final String SHOW_NAVI_LINE = "show_navi_line";
        /**
         * The confirm and cancel pair carry the two answers to a pop-up option.
         */
        public static final String POP_OPT_CONFIRM = "pop_opt_confirm";
        public static final String POP_OPT_CANCEL = "pop_opt_cancel";
        public static final String IGNORE = "ignore";
    }

    /**
     * Navigation events: route changes, function starts and stops, view, traffic and voice
     * toggles, traffic reports and end-point replacement.
     */
    public static class NaviEvents {
        public static final String CHANGE_ROAD = "change_road";
        public static final String REFRESH_ROAD = "refresh_road";
        /**
         * Each function-start name here begins a different navigation flow, and only one stop name
         * is defined for them.
         */
        public static final String EDA_FUNC_START = "eda_func_start";
        public static final String ETA_FUNC_START = "eta_func_start";
        public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";
        public static final String NAVI_FUNC_START = "navi_func_start";
        public static final String NAVI_FUNC_STOP = "navi_func_stop";
        public static final String NAVI_MODE_SWITCH = "navi_mode_switch";
        public static final String NAVI_POSITION_CORRECT = "navi_position_correct";
        public static final String NAVI_VIEW_SWITCH = "navi_view_switch";
        public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";
        /**
         * On and off are separate event names, not one toggle carrying a flag.
         */
        public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
        public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
        public static final String NAVI_VIEW_FULL = "navi_view_full";
        public static final String NAVI_VIEW_PART = "navi_view_part";
        public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";
        public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";
        public static final String TURN_ON_VOICE_SQUARE ="turn_on_voice_square";
        public static final String NAVI_VOICE_ON = "navi_voice_on";
        public static final String NAVI_VOICE_OFF = "navi_voice_off";
        public static final String NAVI_VOICE_MAX = "navi_voice_max";
        public static final String ROAD_CONDITION_BROADCAST = "road_condition_broadcast";
        /**
         * The traffic report names cover asking for a position, asking for a type, and success;
         * the matching exit lives in TrafficReportEvents.
         */
        public static final String TRAFFIC_REPORT_REQUEST_POSITION = "traffic_report_request_position";
        public static final String TRAFFIC_REPORT_REQUEST_TYPE = "traffic_report_request_type";
        public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";
        /**
         * The end-replace names split into match counts (single, multiple, null), the user's
         * answer (confirm, cancel) and an ignore case.
         */
        public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
        public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
        public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";
        public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";
        public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";
        public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";
    }

    /**
     * Suggestion and recommendation function starts.
     */
    public static class SugEvents {

        public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";
        public static final String SUG_FUNC_START = "sug_func_start";
        public static final String REC_FUNC_START = "rec_func_start";
    }

    /**
     * Only the exit name lives here; the other traffic report names sit in NaviEvents.
     */
    public static class TrafficReportEvents {
        public static final String TRAFFIC_REPORT_EXIT = "traffic_report_exit";
    }
}
