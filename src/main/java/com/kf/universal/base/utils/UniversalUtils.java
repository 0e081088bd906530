package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.config.provider.ContextParamSupplier;

import java.util.HashMap;
import java.util.Map;

public class UniversalUtils {
    /** Set by the host app: extra params every pay request carries. */
    public static volatile ContextParamSupplier paramSupplier;

    public static Map<String, Object> getExtraParams(Context context) {
        ContextParamSupplier supplier = paramSupplier;
        HashMap<String, Object> extras = supplier == null ? null : supplier.getExtraParams(context);
        return extras == null ? new HashMap<String, Object>() : extras;
    }

    /** A public param as text; "" when absent. */
    public static String getString(Context context, String key) {
        return PayBaseParamUtil.getParam(context, key);
    }
}
