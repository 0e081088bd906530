/*
 * Flags jamming when the newest entry in the shared cache's candidate queue is newer than the
 * newest accepted recent fix. The singleton holds no state, and the Context given to getInstance()
 * is not used.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISystemLocationMultiCache;

/**
 * 干扰（跳点）检测：最新的系统位置被跳点过滤放进了候选队列，即视为受干扰
 */
public class FilterJammerLocationStrategyInterceptor {
    private static volatile FilterJammerLocationStrategyInterceptor sInstance;

    public static FilterJammerLocationStrategyInterceptor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FilterJammerLocationStrategyInterceptor.class) {
                if (sInstance == null) {
                    sInstance = new FilterJammerLocationStrategyInterceptor();
                }
            }
        }
        return sInstance;
    }

    public boolean isJammerDetected() {
        DIDISystemLocationMultiCache cache = DIDISystemLocationMultiCache.getInstance();
        DIDILocation candidate = cache.peekLast(cache.candidateLocations);
        DIDILocation recent = cache.peekLast(cache.recentLocations);
        // Example: candidate time 5000 and recent time 4000 gives true; equal times give false; no
        // candidate gives false.
        return candidate != null && (recent == null || candidate.getTime() > recent.getTime());
    }
}
