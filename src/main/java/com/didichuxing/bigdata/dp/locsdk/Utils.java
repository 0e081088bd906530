/*
 * Static helpers and process-wide state for the location SDK: logging hooks, permission and
 * strategy checks, location validation, carrier code parsing and small numeric conversions.
 * Permission answers come from PermissionSwitchUtils and from Config.locatePermissionStrategy, and
 * checkSystemPermission stores its results in AnrCacheValueManager until refreshState clears them.
 * Several public static fields hold state across calls: the logger, the debug flags,
 * strategyLevel, the lazily loaded restrict area with its one-shot report flag, and the last
 * complete MCC/MNC pair. Because these fields are plain statics with no locking, callers on
 * different threads can see each other's writes in any order.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.BuildConfigUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceUtils;

public class Utils {
    /**
     * Optional sink for logInfo, logMessage and logToLogger; while it is null those methods only
     * reach LogHelper, or do nothing in the case of logInfo.
     */
    public static LcyLoggerInterface logger = null;
    public static boolean debugEnabled = false;
    public static boolean verboseLog = false;
    public static int permissionState;
    /**
     * A value of 0 makes isStrategyDisabled return true; any other value counts as enabled.
     */
    public static int strategyLevel = 1;
    /**
     * Loaded on the first isLatLngInRange call and kept for the rest of the process, since nothing
     * shown resets it.
     */
    public static ApolloProxy.RestrictLatLngArea restrictArea = null;
    /**
     * Set after the first out-of-area location is reported so that later ones are not reported
     * again.
     */
    public static boolean restrictReported = false;
    /**
     * Last MCC/MNC pair whose parts were both non-"0"; getMccMnc returns it when a new lookup
     * gives nothing.
     */
    public static String[] mccMnc = null;
    public static boolean fallbackFlag = false;

    public interface LcyLoggerInterface {
        void log(String s);
    }

    /**
     * Returns null on a null context and also when the build-config lookup throws, because every
     * Throwable is swallowed.
     */
    public static Object getStaticValue(Context context, String fieldName) {
        Object value = null;
        if (context == null) {
            return null;
        }
        try {
            value = BuildConfigUtil.getBuildConfigValue(context.getApplicationContext(), fieldName);
        } catch (Throwable e) {
        }
        return value;
    }

    public static void setLogger(LcyLoggerInterface lggr) {
        logger = lggr;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setVerboseLog(boolean verbose) {
        verboseLog = verbose;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean getVerboseLog() {
        return verboseLog;
    }

    public static void setPermissionSwitch(boolean open) {
        PermissionSwitchUtils.getInstance().setSwitchEnabled(open);
    }

    public static void resetPermissionSwitch() {
        PermissionSwitchUtils.getInstance().resetSwitch();
    }

    public static int getPermissionSwitchState(Context context) {
        return PermissionSwitchUtils.getInstance().getSwitchState(context);
    }

    public static void saveAppVersion(Context context, String appVersion) {
        // The same string serves as both the preferences file name and the key. apply() writes to
        // disk asynchronously, so a read in the same process still sees the new value at once.
        SharedPreferences.Editor editor = context.getSharedPreferences("prefs_name_appversion", 0).edit();
        editor.putString("prefs_name_appversion", appVersion);
        editor.apply();
    }

    public static String getSavedAppVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name_appversion", 0);
        String appVersion = "";
        try {
            appVersion = prefs.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            return false;
        }
        boolean isEnabled = false;
        ContentResolver localContentResolver = context.getContentResolver();
        try {
            // Settings.Global.getInt without a default throws when the setting is missing; the
            // catch then leaves the result false.
            int airPlaneSettings = Settings.Global.getInt(localContentResolver, "airplane_mode_on");
            isEnabled = airPlaneSettings == 1;
        } catch (Exception ex) {
            LogHelper.warn("AIRPLANE_MODE: exceptioin 1: " + ex.toString());
        }
        return isEnabled;
    }

    /**
     * Maps a cell location to a type code: 0 in airplane mode or for null, 1 GSM, 4 LTE, 6 NR. Any
     * other location gets 2 if the CDMA class can be loaded, otherwise 0.
     */
    public static int getCellType(CellLocation location, Context context) {
        boolean isFlightMode = isAirplaneModeOn(context);
        if (isFlightMode || location == null) {
            return 0;
        }
        if (location instanceof GsmCellLocation) {
            return 1;
        }
        if (location instanceof LteCellLocation) {
            return 4;
        }
        if (location instanceof NRCellLocation) {
            return 6;
        }
        // The class lookup only checks that CDMA support exists on the device; it does not test
        // the location's own type.
        try {
            Class.forName("android.telephony.cdma.CdmaCellLocation");
            return 2;
        } catch (Exception e) {
            LogHelper.warn(e.toString());
            return 0;
        }
    }

    /**
     * Returns -1 unless the network is both available and connected; otherwise returns the
     * platform's connectivity type constant.
     */
    public static int getNetworkInfoType(NetworkInfo info) {
        if (info == null || !info.isAvailable() || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static void logInfo(String msg) {
        if (logger != null) {
            logger.log(msg);
        }
    }

    /**
     * Sends the message to the optional logger and also writes it through LogHelper, the same as
     * logToLogger.
     */
    public static void logMessage(String msg) {
        logInfo(msg);
        LogHelper.write(msg);
    }

    public static void logToLogger(String msg) {
        if (logger != null) {
            logger.log(msg);
        }
        LogHelper.write(msg);
    }

    public static boolean isPermissionStrategyAllowed() {
        return Config.locatePermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED || Config.locatePermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean isLocationEnabled(Context context) {
        return PermissionSwitchUtils.getInstance().isLocationSwitchOn(context);
    }

    public static boolean isSystemStrategy() {
        return Config.locatePermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED || Config.locatePermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean isStrategyDisabled() {
        return strategyLevel == 0;
    }

    /**
     * Returns false only when the app permission is allowed and isSystemPermissionDenied reports
     * true; every other combination returns true.
     */
    public static boolean canLocate(Context context) {
        return (hasAppPermission(context) && !hasSystemPermission(context)) ? false : true;
    }

    public static boolean hasAppPermission(Context context) {
        return PermissionSwitchUtils.getInstance().isAppPermissionAllowed(context);
    }

    public static boolean hasSystemPermission(Context context) {
        return PermissionSwitchUtils.getInstance().isSystemPermissionDenied(context);
    }

    /**
     * LOCATE_IF_ALL_PERMISSION_ALLOWED needs the app permission and a false result from
     * hasSystemPermission. The ignore strategy always allows, and an unlisted strategy never does.
     */
    public static boolean checkLocatePermission(Context context) {
        switch (Config.locatePermissionStrategy) {
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                return hasAppPermission(context);
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                return !hasSystemPermission(context);
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                return (!hasAppPermission(context) || hasSystemPermission(context)) ? false : true;
            case LOCATE_INGORE_PERMISSION:
                return true;
            default:
                return false;
        }
    }

    public static boolean isDrivingRecorderApp(Context context) {
        return isDrivingRecorderPackage(DeviceUtils.getPackageName(context));
    }

    public static boolean isDrivingRecorderPackage(String packageName) {
        return "com.didi.drivingrecorder".equals(packageName);
    }

    /**
     * Gives defVal for null, empty, non-numeric or out-of-range text, because every parse
     * exception is caught.
     */
    public static int parseIntOrDefault(String str, int defVal) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defVal;
        }
    }

    public static Float parseFloatOrDefault(String str, float defVal) {
        try {
            Float dVal = Float.valueOf(Float.parseFloat(str));
            return dVal;
        } catch (Exception e) {
            return Float.valueOf(defVal);
        }
    }

    public static boolean isWifiOrCellLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        return "didi_wifi".equals(loc.getProvider()) || "didi_cell".equals(loc.getProvider());
    }

    public static boolean isGpsLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        return "gps".equals(loc.getProvider());
    }

    /**
     * A (0,0) fix is rejected only when it also has no accuracy. Because comparisons with NaN are
     * false, NaN coordinates pass the range checks and are caught by the last test.
     */
    public static boolean isValidLocation(Location loc) {
        if (loc == null) {
            LogHelper.write("sys loc null!");
            return false;
        }
        double lng = loc.getLongitude();
        double lat = loc.getLatitude();
        if (lng == 0.0d && lat == 0.0d && !loc.hasAccuracy()) {
            LogHelper.write("invalid loc: lon&lat 0, no acc.");
            return false;
        } else if (lng > 180.0d) {
            LogHelper.write("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        } else if (lat > 90.0d) {
            LogHelper.write("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        } else if (lng < -180.0d) {
            LogHelper.write("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        } else if (lat < -90.0d) {
            LogHelper.write("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        } else if (Double.isNaN(lng) || Double.isNaN(lat)) {
            LogHelper.write("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasBackgroundLocation(Context context) {
        // True only when canLocate is false and one of these holds: the OS is older than Q,
        // background location is not denied, or the app targets an SDK below Q.
        return !canLocate(context) && (!(Build.VERSION.SDK_INT > 28 || "Q".equals(Build.VERSION.CODENAME)) || checkPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") != -1 || !DeviceUtils.isTargetSdkAtLeastQ(context));
    }

    public static int checkPermission(Context context, String permission) {
        return checkSystemPermission(context, permission, false);
    }

    /** Results are cached per permission; passing true bypasses the cached value. */
    public static int checkSystemPermission(Context context, String permission, boolean useDefaultValue) {
        int result = -1;
        String key = "Utils_checkSystemPermission_" + permission;
        if (!useDefaultValue && AnrCacheValueManager.getInstance().contains(key)) {
            return AnrCacheValueManager.getInstance().getInteger(key, -1).intValue();
        }
        try {
            result = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AnrCacheValueManager.getInstance().putInt(key, result);
        return result;
    }

    /**
     * Any exception from the location service is logged and reported as "no GPS provider".
     */
    public static boolean hasGpsProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        try {
            List<String> providers = locationManager.getAllProviders();
            if (providers == null) {
                return false;
            }
            return providers.contains("gps");
        } catch (Exception e) {
            LogHelper.write("hasGpsProvider Exception" + e.getMessage());
            return false;
        }
    }

    /**
     * Unlike hasGpsProvider, exceptions from getAllProviders are not caught here.
     */
    public static boolean hasPassiveProvider(LocationManager locationManager) {
        List<String> providers;
        if (locationManager == null || (providers = locationManager.getAllProviders()) == null) {
            return false;
        }
        return providers.contains("passive");
    }

    /**
     * Converting through the decimal string keeps the printed value: 0.1f becomes 0.1 and not
     * 0.10000000149011612.
     */
    public static double toDouble(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        return b.doubleValue();
    }

    /**
     * Rounds through the decimal string of the double, so the float nearest that decimal text is
     * returned.
     */
    public static float toFloat(double d) {
        BigDecimal b = new BigDecimal(String.valueOf(d));
        return b.floatValue();
    }

    /**
     * The list must not be empty, because get(0) throws. With a strict comparison, the earliest
     * entry wins a tie.
     */
    public static LocData getMaxConfiLoc(List<LocData> locPool) {
        LocData maxConfiLoc = locPool.get(0);
        for (LocData loc : locPool) {
            LogHelper.debug("-getMaxConfiLoc- confi=" + loc.confidence);
            if (maxConfiLoc.confidence < loc.confidence) {
                maxConfiLoc = loc;
            }
        }
        return maxConfiLoc;
    }

    /**
     * Ranks by confidence times transprob. Confidence 0.9 with transprob 0.5 (0.45) loses to 0.6
     * with 0.8 (0.48). The same non-empty precondition and first-wins tie rule apply.
     */
    public static LocData getMaxConfiTransprobLoc(List<LocData> locPool) {
        LocData maxConfiTransprobLoc = locPool.get(0);
        for (LocData loc : locPool) {
            LogHelper.debug("-getMaxConfiTransprobLoc- confi*transprob=" + (loc.confidence * loc.transprob));
            if (maxConfiTransprobLoc.confidence * maxConfiTransprobLoc.transprob < loc.confidence * loc.transprob) {
                maxConfiTransprobLoc = loc;
            }
        }
        return maxConfiTransprobLoc;
    }

    public static void setStrategyLevel(int level) {
        strategyLevel = level;
    }

    public static int getStrategyLevel() {
        return strategyLevel;
    }

    /**
     * Adds the flag to the location's existing extras, or to a new Bundle if there are none, then
     * stores the bundle back. Any failure is silently ignored.
     */
    public static void setUseNtpTimestamp(Location loc, boolean useNtp) {
        if (loc != null) {
            try {
                Bundle extras = loc.getExtras() != null ? loc.getExtras() : new Bundle();
                extras.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", useNtp);
                loc.setExtras(extras);
            } catch (Exception e) {
            }
        }
    }

    public static boolean isUseNtpTimestamp(Location loc) {
        if (loc != null && loc.getExtras() != null) {
            try {
                return loc.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Rejects null, errored, near-(0,0) within 1e-7 degrees, and out-of-range coordinates. When
     * the configured restrict area is enabled, it also rejects points outside its box.
     */
    public static boolean isLatLngInRange(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        if (loc.getError() != 0) {
            return false;
        }
        if (Math.abs(loc.getLongitude()) < 1.0E-7d && Math.abs(loc.getLatitude()) < 1.0E-7d) {
            return false;
        }
        if (Math.abs(loc.getLongitude()) > 180.0d || Math.abs(loc.getLatitude()) > 90.0d) {
            return false;
        }
        if (restrictArea == null) {
            restrictArea = ApolloProxy.getRestrictLatLngArea();
        }
        if (restrictArea.enabled && (loc.getLongitude() < restrictArea.minLng || loc.getLongitude() > restrictArea.maxLng || loc.getLatitude() < restrictArea.minLat || loc.getLatitude() > restrictArea.maxLat)) {
            // Report the first out-of-area location only once per process
            if (!restrictReported && OmegaUtils.shouldTrack(restrictArea.sampleRate)) {
                Map<String, Object> params = new HashMap<>();
                params.put("bad_lng", Double.valueOf(loc.getLongitude()));
                params.put("bad_lat", Double.valueOf(loc.getLatitude()));
                params.put("acy", Float.valueOf(loc.getAccuracy()));
                params.put("spd", Float.valueOf(loc.getSpeed()));
                params.put("src", loc.getSource());
                params.put("provider", loc.getProvider());
                params.put("ddfp", SystemUtil.getIMEI());
                Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", params);
                restrictReported = true;
            }
            return false;
        }
        return true;
    }

    /**
     * Splits the operator string into MCC (first three digits) and MNC (the remaining digits). For
     * example, "310260" gives ["310","260"]. Text that is empty, non-numeric or four characters or
     * shorter yields ["0","0"].
     */
    public static String[] getMccMnc(Context context) {
        String mccMnc2 = DeviceUtils.getNetworkOperator(context);
        String[] result = {"0", "0"};
        if (!TextUtils.isEmpty(mccMnc2) && TextUtils.isDigitsOnly(mccMnc2) && mccMnc2.length() > 4) {
            result[0] = mccMnc2.substring(0, 3);
            int j = 0;
            char[] chars = mccMnc2.substring(3).toCharArray();
            while (true) {
                if (j >= chars.length || !Character.isDigit(chars[j])) {
                    break;
                }
                j++;
            }
            result[1] = mccMnc2.substring(3, j + 3);
        }
        int mcc = 0;
        try {
            mcc = Integer.parseInt(result[0]);
        } catch (Exception e) {
        }
        // An MCC of "000" parses to 0 and is normalized to "0", so it counts as missing below.
        if (mcc == 0) {
            result[0] = "0";
        }
        // Remember the last complete value and fall back to it when nothing is available
        if (!result[0].equals("0") && !result[1].equals("0")) {
            mccMnc = result;
        } else if (result[0].equals("0") && result[1].equals("0") && mccMnc != null) {
            LogHelper.warn("try to fix mnc_sid mcc");
            result = mccMnc;
        }
        return result;
    }

    /**
     * 回到前台时丢弃缓存的权限查询结果，之后的检查重新查询
     */
    public static void refreshState() {
        AnrCacheValueManager.getInstance().clear();
    }

    public static int getPermissionState(Context context) {
        return PermissionSwitchUtils.queryPermissionState(context);
    }

    public static boolean isHonorDevice(Context context) {
        return "HONOR".equalsIgnoreCase(DeviceUtils.getManufacturer(context));
    }

    public static boolean isHuaweiDevice(Context context) {
        return "Huawei".equalsIgnoreCase(DeviceUtils.getManufacturer(context));
    }

    /**
     * Throws NullPointerException for a null location.
     */
    public static boolean isMockLocation(Location location) {
        if (location.isFromMockProvider()) {
            return true;
        }
        return false;
    }

    public static boolean isMockLocationEnabled(Context context) {
        return MockLocationChecker.isMockSettingOn(context);
    }

    /** Converts an ASU level to dBm. */
    public static int convertSignalStrength(int level) {
        // For example, ASU 31 gives 31*2-113 = -51 dBm and ASU 0 gives -113 dBm.
        return (level * 2) - 113;
    }

    /**
     * Returns 0 for an "UNKNOWN" name, 1 for "WIFI", and 2 for any other name.
     */
    public static int getNetworkType(Context context) {
        int network_type = 2;
        String net = DeviceUtils.getNetworkTypeName(context);
        if ("UNKNOWN".equalsIgnoreCase(net)) {
            network_type = 0;
        } else if ("WIFI".equalsIgnoreCase(net)) {
            network_type = 1;
        }
        return network_type;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Converts the fix's nanosecond boot timestamp to milliseconds. For a null location it falls
     * back to the current elapsed time, which uses the same clock.
     */
    public static long getLocationElapsedRealtime(Location location) {
        if (location != null) {
            return location.getElapsedRealtimeNanos() / 1000000L;
        }
        return SystemClock.elapsedRealtime();
    }
}
