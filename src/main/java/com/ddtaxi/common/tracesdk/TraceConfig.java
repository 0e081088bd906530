/*
 * Writes the trace key into a private preferences file under one fixed key; apply() saves to disk
 * in the background, so setTraceKey returns at once.
 */
package com.ddtaxi.common.tracesdk;

import android.content.Context;

/**
 * 轨迹SDK配置：轨迹 key 保存在 SharedPreferences
 */
public class TraceConfig {
    private static final String PREFS = "trace_sdk_config";
    private static final String KEY_TRACE = "trace_key";

    public static void setTraceKey(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TRACE, key).apply();
    }
}
