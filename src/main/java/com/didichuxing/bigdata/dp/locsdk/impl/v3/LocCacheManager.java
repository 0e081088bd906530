/*
 * One-time cache setup: the first init() keeps the application context and clears the query value
 * cache, and later calls do nothing because the context is then set.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.AnrCacheValueManager;

/**
 * 定位缓存初始化：清空上次进程留下的查询缓存
 */
public class LocCacheManager {
    private static final LocCacheManager INSTANCE = new LocCacheManager();
    private Context context;

    public static LocCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            AnrCacheValueManager.getInstance().clear();
        }
    }
}
