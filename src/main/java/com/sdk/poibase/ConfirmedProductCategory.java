/*
 * Holds one process-wide product category string, starting as "default", and answers whether a
 * requested category calls for a refresh compared with the stored one. The single instance is
 * created lazily with double-checked locking on a volatile field.
 */
package com.sdk.poibase;

import android.text.TextUtils;

public class ConfirmedProductCategory {
    private static volatile ConfirmedProductCategory instance;

    public static String DEFAULT_CATEGORY = "default";
    public static String ALL_CATEGORY = "all";
    public String category = DEFAULT_CATEGORY;

    // Singleton
    private ConfirmedProductCategory() {

    }
    public static ConfirmedProductCategory getInstance() {
        if(instance == null) {
            synchronized (ConfirmedProductCategory.class) {
                if(instance == null) {
                    instance = new ConfirmedProductCategory();
                }
            }
        }
        return instance;
    }

    /**
     * Whether a refresh is needed for the given category.
     * @param category
     * @return
     */
    public boolean shouldRefresh(String category) {
        // An empty category refreshes unless the stored one is "default". "default" refreshes only
        // when the stored one differs. Any other category refreshes only when it equals the stored
        // one. Example: with "all" stored, shouldRefresh("all") is true and shouldRefresh("x") is
        // false.
        if(TextUtils.isEmpty(category)) { // no category given
            return !(DEFAULT_CATEGORY).equals(this.category);
        } else {
            if(DEFAULT_CATEGORY.equals(category)) {
                return !(category.equals(this.category));
            } else {
                return category.equals(this.category);
            }
        }
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
