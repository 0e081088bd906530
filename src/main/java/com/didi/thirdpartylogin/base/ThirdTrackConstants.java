/*
 * String names used for tracking, grouped by the headings below: general fields, prefetch, page
 * view, click, event and switch logs. Each field is a compile-time constant, so other classes copy
 * its value when they are compiled. After changing a value, rebuild everything that uses it.
 * Renaming a field changes nothing at run time.
 */
package com.didi.thirdpartylogin.base;

/**
 * 常量字段
 */
public class ThirdTrackConstants {
    public static final String j_token_from = "token_from";
    public static final String j_scene = "scene";
    public static final String j_supplier = "supplier";
    public static final String preState = "pre_state";
    public static final String woater = "woater";
    public static final String elapse = "elapse";
    public static final String errno = "errno";

    // 预取号
    public static final String prefetchNumber = "prefetch_number";
    public static final String prefetchNumberState = "prefetch_number_state";
    public static final String prenumberScene = "prenumber_scene";
    // page view
    public static final String pageView = "pageview";
    public static final String passportAkeyTokenEl = "passport_akey_token_el";
    // click
    public static final String passportPreNumberButton = "pub_passport_prenumber_bt";
    public static final String cost = "cost";
    // event
    public static final String event = "event";

    // sw log
    public static final String oneClickLoginCheckSwitch = "pub_pas_one_click_login_check_sw";

    public static final String oneClickLoginCheckWrgSwitch = "pub_pas_one_click_login_checkwrg_sw";

    public static final String click = "click";
    /**
     * This holds the same value as cost above, so a receiver cannot tell which of the two fields a
     * caller used.
     */
    public static final String costTag = "cost";
    public static final String passportPreNumberEl = "passport_prenumber_el";
    public static final String oneClickPrefetchNumberWrgSwitch = "pub_one_click_login_prefetch_numberwrg_sw";
    public static final String prefetchNumberOkSwitch = "pub_one_click_login_prefetch_numberok_sw";
    public static final String tokenWrgSwitch = "pub_pas_one_click_login_token_wrg_sw";
    public static final String tokenOkSwitch = "pub_pas_one_click_login_token_ok_sw";
}
