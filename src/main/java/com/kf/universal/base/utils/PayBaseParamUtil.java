package com.kf.universal.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.unifylogin.store.LoginStore;

import java.util.HashMap;

/**
 * The public params of pay requests: the signed-in user's token and uid, the app version and the
 * host's extra params (UniversalUtils), which win on a clash.
 */
public class PayBaseParamUtil {

    public static HashMap<String, Object> buildPublicParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", LoginStore.getInstance().getToken());
        params.put("uid", LoginStore.getInstance().getUid());
        params.put("os", "android");
        try {
            params.put("appversion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        params.putAll(UniversalUtils.getExtraParams(context));
        return params;
    }

    /** One public param as text; "" when absent. */
    public static String getParam(Context context, String key) {
        Object value = buildPublicParams(context).get(key);
        return value == null ? "" : value.toString();
    }
}
