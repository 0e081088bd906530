/*
 * Chooses which map rendering engine to use from the host application's package name, with some
 * choices depending on remote feature toggles. It also offers static toggle lookups for map type,
 * navigation features and tile display. selectVendor tests the package against a fixed chain of
 * known names, and the first matching branch normally decides. An unmatched or empty package falls
 * back to the caller's requested vendor, or DIDI when none was given. Every method is static and
 * no state is kept between calls.
 */
package com.didi.common.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.security.safecollector.AppInfoCollector;

/**
 * 渲染地图提供商选择策略
 */
public class MapVendorSelector {

    /**
     * Parameter name that getNaviFeature reads from the navigation-feature experiment.
     */
    private static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";

    private static final String SOFA_DRIVER_MAP_TOGGLE = "sofa_driver_didi_map";

    private static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";

    private static final String MAP_TYPE_KEY = "map_type";

    private static final String NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";

    private static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";

    private static final String PSNGER_MAP_TYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";

    private static final String PSNGER_NEW_MAP_TYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";

    private static final String NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";

    private static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";

    // 自研引擎支持的Package name
    private static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";

    // 自研引擎支持的Package name
    private static final String GSUI_PACKAGE = "com.sdu.didi.gsui";

    // gsui 台湾
    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";

    // gsui 香港
    private static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";

    // gsui 日本
    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";

    // 香港 demo
    private static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";

    // demo Package name
    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";

    // 台湾 demo
    private static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";

    // 日本 demo
    private static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";

    // 司机版Package name
    private static final String DRIVER_PACKAGE = "com.didiglobal.driver";

    // 海外司机版澳洲包名
    private static final String AU_DRIVER_PACKAGE = "com.didiglobal.driver.au";

    // V6接入层
    private static final String PROVIDER_PACKAGE = "com.didichuxing.provider";

    // 乘客版
    private static final String APP99_PAX_PACKAGE = "com.app99.pax";

    // 司机版
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";

    // 海外demo Package name
    private static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";

    //极拼 demo
    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";

    private static final String DIDI_BRAND = "didi";

    private static final String TENCENT = "tencent";

    private static final String DIDI_GLOBAL_BRAND = "didiglobal";

    /**
     * 选择当前要使用的渲染引擎
     *
     * @param mapVendor       传入的渲染引擎类型
     * @param mapContextInput 上下文
     * @return 渲染引擎类型
     */
    public static MapVendor selectVendor(MapVendor mapVendor, Context mapContextInput) {
        // Starting from an empty string means a null context, or one with no application context,
        // matches no branch and ends at the fallback.
        String packageName = "";

        if (mapContextInput != null && mapContextInput.getApplicationContext() != null) {
            packageName = AppInfoCollector.getPackageName(mapContextInput.getApplicationContext());
        }

        // 乘客端
        if (packageName.equals(PSNGER_PACKAGE)) {
            // For this package only GOOGLE is honoured; every other requested vendor, including
            // null and DMAP_ONLY, yields DIDI.
            if (mapVendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            }
            else if (mapVendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }
            return MapVendor.DIDI;
        }
        // 司机端
        else if (packageName.equals(GSUI_PACKAGE)) {
            // 自研优先引擎支持开关，走dmap
            boolean enginopen = ApolloClient.getToggle(NEW_MAP_TYPE_TOGGLE)
                                          .isEnabled();
            // Toggle on selects TENCENT and toggle off selects DIDI; the caller's requested vendor
            // is ignored here.
            if (enginopen) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        }
        // V6接入层
        else if (PROVIDER_PACKAGE.equals(packageName)) {
            // 使用dmap
            boolean isOpen = ApolloClient.getToggle(SOFA_DRIVER_MAP_TOGGLE).isEnabled();
            // With the toggle off this branch returns nothing, so control skips every later
            // package check and ends at the fallback, returning the requested vendor or DIDI.
            if (isOpen) {
                return MapVendor.DIDI;
            }
        }
        // 乘客版
        else if (APP99_PAX_PACKAGE.equals(packageName)) {
            // The fixed choices from here on ignore both the requested vendor and all toggles.
            return MapVendor.GOOGLE;
        }
        // 司机版
        else if (APP99_DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // 台湾
        else if (GSUI_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // demo
        else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }
        // 日本
        else if (GSUI_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // 香港
        else if (GSUI_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }
        //demo全用dmap
        else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }
        // demo 台湾
        else if (DEMO_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // demo 日本
        else if (DEMO_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // demo 香港
        else if (DEMO_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }
        // 海外 司机版
        else if (DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // 海外 demo
        else if (DEMO_GLOBAL_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // 海外 澳洲司机版
        else if (AU_DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        // 海外
        else if (packageName.indexOf(DIDI_GLOBAL_BRAND) > 0){
            return MapVendor.GOOGLE;
        }
        else if (SHARETRACK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }

        // Fallback for any unlisted package: the requested vendor is passed through, with null
        // mapped to DIDI.
        return mapVendor == null ? MapVendor.DIDI: mapVendor;
    }


    /**
     * 判断当前司机端是否打开动态切换地图类型开关
     *
     * @return 开关是否打开
     */
    public static boolean isMapTypeToggleEnabled() {
        // The toggle is queried on every call; nothing is cached in this class.
        return ApolloClient.getToggle(MAP_TYPE_TOGGLE)
               .isEnabled();
    }

    /**
     *  是否支持新版引擎
     */
    public static boolean isSupported() {
        // Returns true unconditionally, with no device or toggle check.
        return true;
    }

    /**
     * 获取导航特性
     *
     * @return 导航特性值，空字符串为无
     */
    public static String getNaviFeature() {
        // An empty result means either the toggle is off or the experiment supplied the empty
        // default, so callers cannot tell these two cases apart.
        ApolloToggle toggle = ApolloClient.getToggle(NAVI_FEATURE_TOGGLE);
        String feature = "";
        if(toggle.isEnabled()) {
            // The cast expects the experiment to hold this parameter as a String, and the empty
            // string is passed as the default value.
            feature = (String) toggle.getExperiment()
                                   .getParam(NAVI_FEATURE_KEY, "");
        }
        return feature;
    }

    /**
     * 判断当前是否打开在地图上显示Google地图数据的开关
     */
    public static boolean isGoogleTileEnabled(Context context) {
        // A null context returns false before any package lookup.
        if (context == null) {
            return false;
        }
        String packageName = "";
        if (context == null || context.getApplicationContext() == null) {
            return false;
        }
        else {
            packageName = AppInfoCollector.getPackageName(context.getApplicationContext());
        }
        // Only PSNGER_PACKAGE consults the toggle; every other package, including an empty name,
        // gets false.
        if (packageName.equals(PSNGER_PACKAGE)){
            return ApolloClient.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true).isEnabled();
        }
        return false;
    }
}
