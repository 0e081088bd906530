/*
 * Gathers device and app values: version name, model, channel meta-data, Android id and screen
 * height. The channel and id getters read the application context saved by init. They return ""
 * until init has run with a non-null context. The version name, model and screen height need no
 * init.
 */
package com.didi.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

/**
 * Device and app facts sent with requests. init(context) must run before the context-free getters.
 */
public final class SystemUtil {
  private static Context sContext;

  private SystemUtil() {
  }

  public static void init(Context context) {
    // Keeps the application context rather than the passed one, so the static field holds no
    // activity; passing null clears it.
    sContext = context == null ? null : context.getApplicationContext();
  }

  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public static String getModel() {
    return Build.MODEL;
  }

  /** The "CHANNEL" meta-data of the application, or "". */
  public static String getChannelId() {
    if (sContext == null) {
      return "";
    }
    try {
      ApplicationInfo info = sContext.getPackageManager()
          .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
      Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
      // Non-string meta-data is converted to text, e.g. an integer value 5 gives "5".
      return channel == null ? "" : String.valueOf(channel);
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  /** A device id: the Android id, as no IMEI is read. */
  @SuppressLint("HardwareIds")
  public static String getIMEI() {
    if (sContext == null) {
      return "";
    }
    String id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }

  public static int getScreenHeight() {
    // System resources need no context, so this works before init.
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }
}
