/*
 * Decides whether the assistant may record audio, which needs both a granted runtime permission
 * and an allowed AppOps mode. checkRecordAudio first refuses OPPO and vivo devices below API 26
 * while the business manager reports recording as restricted. It then calls hasPermission, which
 * combines checkSelfPermission with checkAppOps. checkAppOps uses the public string-based AppOps
 * check on API 23 and up, and a reflective int-based check on API 19 to 22. Only RECORD_AUDIO maps
 * to an AppOps operation; for any other permission the lookup throws, the catch keeps
 * MODE_ALLOWED, and the AppOps step passes.
 */
package com.didi.map.sdk.assistant;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.didi.map.sdk.assistant.log.AssistantLogger;
import com.didi.map.sdk.assistant.permission.PermissionGuideManager;
import com.didi.map.sdk.fullscreen.RomUtils;
import com.didichuxing.security.safecollector.PackageInfoUtils;
import com.peltelin.driver.util.SystemServiceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小滴收音权限检测
 */
public class AudioPermissionHelper {
    private static final String TAG = "fortyfivebcxgkc";

    /**
     * Every check reads from this context; if it is null, checkSelfPermission catches the failure
     * and returns false.
     */
    private final Context appContext;

    public AudioPermissionHelper(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * When the permission is held, this also switches off PermissionGuideManager's guide; the
     * early OPPO/vivo return leaves the guide untouched.
     */
    public boolean checkRecordAudio() {
        boolean can;

        // OPPO/vivo below Android O: treated as not granted while recording is restricted
        if (RomUtils.getBrand().equals("oppo")
                || RomUtils.getBrand().equals("vivo")) {
            // On API 26 and up these brands skip this branch and go through the normal permission
            // check.
            if (Build.VERSION.SDK_INT < 26
                    && com.didi.map.sdk.assistant.business.AssistantBusinessManager.getInstance().isRecordRestricted()) {
                return false;
            }
        }

        can = hasPermission(Manifest.permission.RECORD_AUDIO);
        if (can) {
            if (appContext != null) {
                PermissionGuideManager.getInstance(appContext).setGuideEnabled(false);
            }
        }

        return can;
    }

    public boolean hasPermission(String permission) {
        // Both must pass, because a permission granted in the manifest sense can still be blocked
        // at the AppOps level.
        return checkSelfPermission(permission) && checkAppOps(permission);
    }

    private boolean checkSelfPermission(String permission) {
        // Starts false, so any exception during the check reports the permission as not granted.
        boolean ret = false;
        try {
            // API 23 and up uses ContextCompat; older releases use PermissionChecker, and both
            // results are compared to their own GRANTED constant.
            if (Build.VERSION.SDK_INT >= 23) {
                ret = ContextCompat.checkSelfPermission(appContext.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                ret = PermissionChecker.checkSelfPermission(appContext.getApplicationContext(), permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            AssistantLogger.getInstance().log(TAG, "Failed to check pkgPermis. " + e.getMessage());
        }
        return ret;
    }

    private boolean checkAppOps(String permission) {
        // AppOpsManager only exists from KitKat (API 19), so on older releases this step always
        // passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        final AppOpsManager appOps = (AppOpsManager) SystemServiceHelper.getSystemService(appContext, Context.APP_OPS_SERVICE);
        // A missing service counts as allowed, which leaves the decision to checkSelfPermission.
        if (appOps == null) {
            AssistantLogger.getInstance().log(TAG, "checkRuntimePermission canceled.");
            return true;
        }

        final String packageName = PackageInfoUtils.getPackageName(appContext);
        // Chooses the string-based path on API 23 and up and the reflective path on API 19 to 22.
        final int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? checkOpsForApi23(appOps, permission, packageName)
                : checkOpsForApi19(appOps, permission, packageName);

        // Any other mode, such as MODE_IGNORED, MODE_ERRORED or MODE_DEFAULT, counts as denied.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Uses reflection to read a hidden int op constant and call a hidden checkOp(int, int,
     * String), because the string-based API only exists from API 23.
     */
    private static int checkOpsForApi19(AppOpsManager appOpsManager, String permission, String packageName) {
        // Defaults to allowed, so a reflection failure or an unmapped permission never denies
        // here.
        int mode = AppOpsManager.MODE_ALLOWED;
        try {
            final String fieldName = toAppOpsFieldName(permission);
            Field fieldValue = AppOpsManager.class.getDeclaredField(fieldName);
            fieldValue.setAccessible(true);
            int intValue = (int) fieldValue.get(appOpsManager);

            final Method checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            checkOpMethod.setAccessible(true);

            // Outside an incoming binder call, getCallingUid returns this process's own uid.
            final int uid = Binder.getCallingUid();
            mode = (int) checkOpMethod.invoke(appOpsManager, intValue, uid, packageName);
        } catch (Exception e) {
            AssistantLogger.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 19. " + e.getMessage());
        }
        return mode;
    }

    /**
     * Maps a manifest permission to the name of a hidden AppOpsManager field; anything other than
     * RECORD_AUDIO throws, and checkOpsForApi19 catches that.
     */
    private static String toAppOpsFieldName(String permission) {
        String ret = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                ret = "OP_RECORD_AUDIO";
                break;
        }

        if (TextUtils.isEmpty(ret)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }

        return ret;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static int checkOpsForApi23(AppOpsManager appOpsManager, String permission, String packageName) {
        // Same allowed default as the API 19 path, so any caught exception leaves the op allowed.
        int mode = AppOpsManager.MODE_ALLOWED;
        try {
            final String op = toAppOpsString(permission);
            final int uid = Binder.getCallingUid();
            // checkOp throws SecurityException when the uid and package don't match; the catch
            // then keeps MODE_ALLOWED.
            mode = appOpsManager.checkOp(op, uid, packageName);
        } catch (Exception e) {
            AssistantLogger.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 23. " + e.getMessage());
        }
        return mode;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static String toAppOpsString(String permission) {
        String ret = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                ret = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
        }

        if (TextUtils.isEmpty(ret)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }

        return ret;
    }
}
