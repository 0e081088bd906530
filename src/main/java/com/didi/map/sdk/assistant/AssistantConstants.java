/*
 * Shared string constants for the voice assistant. They cover recognition scene names, the key for
 * the entry that opened the assistant, product key and id names for the old-man scene, float view
 * type and text keys, and start and end recommendation page names. It also holds one user-facing
 * fallback reply and a nested set of numeric source codes.
 */
package com.didi.map.sdk.assistant;

/**
 * 常量
 */

public class AssistantConstants {
    public static final String PASSENGER_REC = "psnger_rec";
    public static final String OLD_MAN_REC = "psnger_old_man_rec";
    public static final String CRUISE = "cruise";
    
    public static final String PARAM_CALLER = "param_caller"; // 拉起语音助手的入口

    public static final String OLD_MAN_PRODUCT_ACCKEY = "psnger_old_man_product_acckey";
    public static final String OLD_MAN_PRODUCT_ID = "psnger_old_man_product_id";

    public static final String ONLINE_CAR_HAILING_PASSENGER = "ONLINE_CAR_HAILING_PASSENGER";

    public static final String FLOAT_VIEW_TYPE = "float_view_type";
    public static final String FLOAT_VIEW_TEXT = "float_view_text";
    /**
     * User-facing Chinese reply saying the assistant is better at looking up places than at what
     * was asked.
     */
    public static final String UNKNOWN_PLACE_TEXT = "这可真是难为我了，小滴还是更擅长帮你查询地点";

    public static final String START_REC_PAGE = "start_rec_page";
    public static final String END_REC_PAGE = "end_rec_page";

    public static class RecSourceCodes {
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
    }
}
