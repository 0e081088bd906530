/*
 * Holds the string keys that tag where a location pick came from and which user action moved the
 * point, plus two language codes, a cache duration and a source-only marker annotation. The class
 * has no methods, so callers only compare or store these constants.
 */
package com.didi.sdk.map.common.base.fortyfivenovnblek;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Action的关键字
 */
public class ActionKeys {

    //关键字：Operation(选址的来源)
    public static final String KEY_OPERATION = "operation_key";

    //关键字：Action(点的动作)
    public static final String KEY_CLICK_POI = "click_poi";
    public static final String KEY_BACK_TO_LOC = "back_to_loc";
    public static final String KEY_SEARCH_POI = "search_poi";
    public static final String KEY_CLICK_CARD_LIST_POI = "click_card_list_poi";
    public static final String KEY_SUG_POI = "sug_poi";
    public static final String KEY_REC_POI = "rec_poi";
    public static final String KEY_CHANGE_SUB_PRODUCT = "change_sub_product";
    public static final String KEY_CHANGE_PRODUCT = "change_product";
    public static final String KEY_CHANGE_CITY = "change_city";
    public static final String KEY_CHANGE_LANG = "change_lang";
    public static final String KEY_DEFAULT = "default";
    public static final String KEY_UNKNOWN = "unknown";

    public static final String KEY_LOC_POI_INVALID = "loc_poi_invalid";
    public static final String KEY_REC_TAB_HEAD = "rec_tab_head";
    //到达当前位置的来源
    public static final String KEY_FOLLOW_LOCATION = "follow_location";
    public static final String KEY_DRAG_MAP = "drag_map";
    public static final String KEY_SELECT_FUNCTION = "select_function";
    public static final String KEY_SUG_LIST_TAIL = "sug_list_tail";
    public static final String KEY_ORDER_AFTER_START_POI_CONFIRM = "order_after_start_poi_confirm";
    //关键字：目的地选址的选址来源--确认界面
    public static final String KEY_DESTINATION_CONFIRM_MODE = "destination_confirm_mode";
    /**
     * Not final, so any code can reassign it. It starts at 8 * 60 = 480, and the unit is set by
     * whoever reads it.
     */
    public static long CACHE_DURATION = 8 * 60;

    public final static String LANG_ZH_CN = "zh-CN";
    public final static String LANG_EN_US = "en-US";

    /**
     * SOURCE retention drops this annotation at compile time, and it declares no members, so it
     * only marks intent in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeySource {
    }
}
