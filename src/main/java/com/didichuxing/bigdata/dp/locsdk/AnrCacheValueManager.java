/*
 * Process-wide concurrent map from string key to integer, shared through one instance. putInt
 * overwrites any earlier value, and clear drops every entry.
 */
package com.didichuxing.bigdata.dp.locsdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存耗时的系统查询结果，避免重复查询阻塞主线程
 */
public class AnrCacheValueManager {
    private static final AnrCacheValueManager INSTANCE = new AnrCacheValueManager();
    private final ConcurrentHashMap<String, Integer> values = new ConcurrentHashMap<>();

    public static AnrCacheValueManager getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Integer getInteger(String key, int defValue) {
        Integer value = values.get(key);
        // An absent key gives defValue, but a null key throws from ConcurrentHashMap instead of
        // returning the default.
        return value == null ? defValue : value;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }
}
