/*
 * Static helpers for the address screens. They show and hide the keyboard through the input method
 * service, debounce clicks within one second, and convert between dp and px. They also check
 * screen size, screen state and network error types, and normalise city names and convert cities
 * to and from POI info. Other helpers scan the selected point pairs, name the confirm page and
 * build waypoint text. The only state is lastClickTime, which every isFastClick caller shares.
 * convertCityToPoiInfo and convertPoiInfoToCity form a round trip, and the city suffix is stripped
 * on the way in.
 */
package com.sdk.address.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.address.R;
import com.sdk.address.fastframe.CollectionUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Address 工具类
 */

public class AddressUtils {

    /**
     * Starts at 0, and elapsed time since boot is normally well over a second, so the first
     * isFastClick call returns false. This field is shared by every caller, so an accepted tap on
     * one screen also blocks a tap on another for one second.
     */
    private static long lastClickTime;

    /**
     * Does nothing when either argument is null.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard attached to the given view's window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing when either argument is null. Focus is requested first so the input method has
     * a focused editor to show for.
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (context != null && editText != null) {
            editText.setCursorVisible(true);
            editText.requestFocus();
            InputMethodManager inputManager=(InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    /**
     * Returns true when called within 1000 ms of the last accepted click. Only a false result
     * moves lastClickTime. For example, taps at 5000, 5600 and 6200 ms return false, true, false,
     * because the third is measured from 5000, not 5600.
     */
    public static boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        long timeInterval = currentTime - lastClickTime;
        // 1 second
        if (timeInterval > 1000) {
            lastClickTime = currentTime;

            return false;
        }

        return true;
    }

    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Truncates instead of rounding, e.g. 28 px at density 2.75 gives 10.18, which becomes 10
        // dp.
        return (int) (pxValue / scale);
    }

    /**
     * 是否大屏
     * 大屏：高度大于1000像素且宽度大于750像素
     */
    public static boolean isLargeScreen(Context context) {
        // A null context counts as a small screen.
        if (context == null) {
            return false;
        }

        WindowManager manager = (WindowManager) SystemServiceUtil.getSystemService(context, Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        boolean isLargeScreen = false;

        // Both bounds are strict, so a 1080 × 720 display is not large because its width of 720
        // does not exceed 750.
        if (dm.heightPixels > 1000 && dm.widthPixels > 750) {
            isLargeScreen = true;
        }

        return isLargeScreen;
    }

    public static boolean isNetworkException(Throwable e) {
        if (e == null) {
            return false;
        }

        // Only checks the type of e itself, not its cause chain, so a wrapped ConnectException
        // returns false.
        return e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException;
    }

    public static void log(String tag, String message) {
        if (AddressConstants.enableLog) {
            Log.e(tag, message);
        }
    }

    /**
     * Drops the last character when it equals the poi_one_address_city string, but only for names
     * longer than two characters. A three-character name ending in that suffix becomes two
     * characters, while a two-character name is kept whole. Empty or null input returns an empty
     * string. Context must be non-null whenever the name is non-empty.
     */
    public static String removeCitySuffix(Context context, CharSequence cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            CharSequence lastWord = cityName.subSequence(cityName.length() - 1, cityName.length());
            if (context.getResources().getString(R.string.poi_one_address_city).equals(lastWord)) {
                if (cityName.length() > 2) {
                    cityName = cityName.subSequence(0, cityName.length() - 1);
                }
            }
            return cityName.toString();
        }

        return "";
    }

    /**
     * Two nulls count as the same city and exactly one null as different. Otherwise both the id
     * and the case-insensitive name must match.
     */
    public static boolean isSameCity(RpcCity cityA, RpcCity cityB) {
        if (cityA == null || cityB == null) {
            return cityA == null && cityB == null;
        }

        return cityA.cityId == cityB.cityId && cityA.name.equalsIgnoreCase(cityB.name);
    }

    /**
     * RpcCity 转为 RpcPoiBaseInfo,主要为了保存地址位置方便
     *
     * @param city    待转换对象
     * @param context 当前上下文环境,去到“城市”二字
     * @return RpcPoiBaseInfo / null
     */
    public static RpcPoiBaseInfo convertCityToPoiInfo(RpcCity city, Context context) {
        // Returns null for a null city. Only name, id and coordinates are copied, and the name has
        // its suffix removed.
        RpcPoiBaseInfo rpcPoiBaseInfo = null;
        if (city != null) {
            rpcPoiBaseInfo = new RpcPoiBaseInfo();
            rpcPoiBaseInfo.city_name = removeCitySuffix(context, city.name);
            rpcPoiBaseInfo.city_id = city.cityId;
            rpcPoiBaseInfo.lat = city.lat;
            rpcPoiBaseInfo.lng = city.lng;
        }

        return rpcPoiBaseInfo;
    }

    /**
     * RpcPoiBaseInfo 转为 RpcCity
     *
     * @param city 待转换对象，来源于同 convertCityToPoiInfo() 方法
     * @return RpcCity / null
     * @see #convertCityToPoiInfo(RpcCity, Context) 存储数据来源
     */
    public static RpcCity convertPoiInfoToCity(RpcPoiBaseInfo city) {
        // The argument must be non-null. An empty name or an id of 0 returns null, so only entries
        // carrying both survive the round trip.
        if (TextUtils.isEmpty(city.city_name) || city.city_id == 0) {
            return null;
        }

        RpcCity cityResult = new RpcCity();
        cityResult.cityId = city.city_id;
        cityResult.name = city.city_name;
        // The coordinates are narrowed to float and can lose precision.
        cityResult.lat = (float) city.lat;
        cityResult.lng = (float) city.lng;
        return cityResult;
    }

    /**
     * 是否存在目的地
     *
     * @param selectPoiResult list对象
     * @return 是否存在目的地
     */
    public static boolean hasDestinationPoi(ArrayList<PoiSelectPointPair> selectPoiResult) {
        // Treats addressType 2 as the destination and needs a non-null list. Null items and items
        // without rpcPoi are skipped.
        boolean hasDestination = false;
        for (int i = 0; i < selectPoiResult.size(); i++) {
            PoiSelectPointPair item = selectPoiResult.get(i);
            if (item != null && item.addressType == 2 && item.rpcPoi != null) {
                hasDestination = true;
                break;
            }
        }

        return hasDestination;
    }

    /**
     * Returns the first item whose addressType is 1 and whose rpcPoi is set, or null if there is
     * none. The list must be non-null.
     */
    public static PoiSelectPointPair getDeparturePoiPair(ArrayList<PoiSelectPointPair> selectPoiResult) {
        PoiSelectPointPair departPoiPair = null;

        for (int i = 0; i < selectPoiResult.size(); i++) {
            PoiSelectPointPair item = selectPoiResult.get(i);
            if (item != null && item.addressType == 1 && item.rpcPoi != null) {
                departPoiPair = item;
                break;
            }
        }
        return departPoiPair;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) SystemServiceUtil.getSystemService(context, Context.POWER_SERVICE);

        // The message is built on every call, but it is printed only while enableLog is on.
        log("screen_state", "powerManager.isScreenOn()==" + powerManager.isScreenOn());

        return powerManager.isScreenOn();
    }

    /**
     * 确认页入口的页面名称
     */
    public static String getConfirmPageName(PoiSelectParam context) {
        // Starts from confirmEntrancePage and overrides it only for types 1 to 4, e.g. type 2
        // gives "checkpage" and type 7 keeps the entrance page. The mapping matches
        // PoiConfirmPage.getConfirmPageName.
        String confirmPageName = context.confirmEntrancePage;

        int type = context.entranceDepartureConfirmPageType;
        switch (type) {
            case 1:
                confirmPageName = "startdestination";
                break;
            case 2:
                confirmPageName = "checkpage";
                break;
            case 3:
                confirmPageName = "orderblock";
                break;
            case 4:
                confirmPageName = "airportpage";
                break;
            default:
                break;
        }

        return confirmPageName;
    }

    /**
     * builder string for waypoint info
     */
    public static String buildWayPointText(ArrayList<WayPointDataPair> wayPoint) {
        // Wraps each non-null pair's toString in dash runs and joins them with no separator. An
        // empty list gives an empty string.
        String result = "";
        if (!CollectionUtils.isEmpty(wayPoint)) {
            for (WayPointDataPair pair : wayPoint) {
                if (pair == null) {
                    continue;
                }

                result = result + "--------" + pair.toString() + "--------";
            }
        }

        return result;
    }

    /**
     * is there city without city group
     */
    public static boolean hasCityWithoutGroup(ArrayList<RpcCity> cityList) {
        // Returns true as soon as one city has an empty group.
        if (CollectionUtils.isEmpty(cityList)) {
            return false;
        }

        for (RpcCity city : cityList) {
            if (TextUtils.isEmpty(city.group)) {
                return true;
            }
        }

        return false;
    }
}
