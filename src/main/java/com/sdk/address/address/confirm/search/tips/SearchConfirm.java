package com.sdk.address.address.confirm.search.tips;

import com.sdk.poibase.PoiSelectParam;

import java.util.HashMap;
import java.util.Map;

/**
 * The search entrance of the tips bar: which search was asked for, and whether each search shows
 * its button.
 */
public class SearchConfirm {

    private static final Map<String, Boolean> showButtons = new HashMap<>();
    private static PoiSelectParam<?, ?> searchParam;
    private static String searchId;

    public static void showSearch(PoiSelectParam<?, ?> param, String id) {
        searchParam = param;
        searchId = id;
    }

    public static void setShowButton(PoiSelectParam<?, ?> param, String id, boolean show) {
        showButtons.put(id, show);
    }

    public static boolean isShowButton(String id) {
        Boolean show = showButtons.get(id);
        return show != null && show;
    }

    public static PoiSelectParam<?, ?> getSearchParam() {
        return searchParam;
    }

    public static String getSearchId() {
        return searchId;
    }
}
