/*
 * Shared constant values for the address module: broadcast action strings, switch and tab
 * identifiers, parameter and bundle keys, language tags and small integer codes for types, levels,
 * modes and sources. Every field is static. Most are final, but defaultDisplayMode, modeOne and
 * modeThree are plain statics, so an assignment anywhere changes the value for every reader in the
 * process.
 */
package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressConstants {

    /**
     * Gates AddressUtils.log; while false, log calls print nothing.
     */
    public static final boolean enableLog = false;

    public static final boolean enableFlagA = false;

    /**
     * Action strings are plain identifiers, so a sender and its receiver must use exactly the same
     * value.
     */
    public static final String logoutBroadcastAction = "sdk_address_logout_broadcast_action";

    public static final String updateCompanyAddressAction = "sdk_address_update_company_address";

    public static final String finishSugActivityAction = "sdk_address_finish_sug_activity";

    public static final String homeAndCompanySelectedAction = "sdk_address_home_and_company_selected_action";

    public static final String addressSelectedAction = "sdk_address_address_selected_action";

    public static final String citySelectedAction = "sdk_address_city_selected_action";

    public static final String departureSelectedAction = "sdk_address_departure_selected_action";

    /**
     * The switch values here differ in case, so comparisons against them must match case.
     */
    public static final String sugSwitch = "sug_switch";

    public static final String recSwitch = "rec_switch";

    public static final String noResultSwitch = "noresult_switch";

    public static final String searchRecordSwitch = "SEARCH_RECORD_SWITCH";

    public static final String sugBottomMapChooseTab = "sug_bottom_map_choose_t";

    public static final String sugMapChooseTab = "sug_map_choose_t";

    public static final String recMapChooseTab = "rec_map_choose_t";

    public static final String noSugMapChooseTab = "no_sug_map_choose_t";

    public static final String topTabMapChooseTab = "top_tab_map_choose_t";

    public static final String topTipSearchEntrance = "top_tip_content_search_entrance";

    public static final String recLeftDragAction = "sdk_address_rec_left_drag_action";

    public static final String recType = "rec";

    public static final String nativeMapEndDragMap = "native_map_end_drag_map";

    public static final String addrKey = "addr";

    public static final String mapAddressKey = "map-address";

    public static final String citySelectedActionForInner = "sdk_address_city_selected_action_for_inner";

    public static final String enterPoiConfirmByWayPointPage = "enter_poi_confirm_by_way_point_page";

    public static final String enterPoiConfirmByAddressPage = "enter_poi_confirm_by_address_page";

    /**
     * Language tags in language-region form.
     */
    public static final String langZhCn = "zh-CN";

    public static final String langEnUs = "en-US";

    public static final int typeOne = 1;

    public static final int typeTwo = 2;

    public static final int levelOne = 1;

    public static final int levelTwo = 2;

    /**
     * Not final: code that reassigns it changes the default seen by every later reader.
     */
    public static int defaultDisplayMode = 2;

    public static int modeOne = 1;

    public static int modeThree = 3;

    public static final int sourceOne = 1;

    public static final int sourceTwo = 2;

    public static final String chooseTypeParam = "map_choose_type_param";

    public static final String destinationModeParam = "map_destination_mode_param";

    public static final String addressTypeKey = "addressType";

    public static final String codeKey = "code";

    /**
     * SOURCE retention means the annotation is dropped by the compiler and cannot be read through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddressSourceType {
    }
}
