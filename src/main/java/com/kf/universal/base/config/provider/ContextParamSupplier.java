/*
 * Lets callers supply, for a given Context, an app key and a map of extra parameters with object
 * values.
 */
package com.kf.universal.base.config.provider;

import android.content.Context;

import java.util.HashMap;

/**
 * <p>带Context的参数提供接口，传入上下文获取参数</p>
 */
public interface ContextParamSupplier {

    /**
     * 获取参数
     */
    HashMap<String, Object> getExtraParams(Context context);

    String getAppKey(Context context);
}
