/*
 * Decides whether a point is close enough to snap to. It divides the point's distance by the
 * screen width from DisplayUtils and compares the ratio with a rate chosen by sensing source and
 * drag count. A null context or a negative distance returns false.
 */
package com.didi.sdk.map.common.base.fortyfivenovnblek;

import android.content.Context;

import com.didi.sdk.util.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 操作参考校验器
 * 处理需不需要刷新地址调用**反地址接口**
 * <p/>
 */
public class SensingChecker {

    /**
     * 目的地选址的自动吸附
     */
    public static final String DESTINATION_SENSING_TYPE = "destination_sensing_type";

    /**
     * 同步上车点选址的自动吸附
     */
    public static final String SYNC_DEPARTURE_SENSING_TYPE = "sync_departure_sensing_type";

    /**
     * 判断是否在自动吸附范围内
     *
     * @param distanceMeter 距离当前位置距离
     * @param type          地图移动次数
     */
    public static boolean isWithinSensingRange(double distanceMeter, int type,Context context,String sensingSource) {
        if (context == null) {
            return false;
        }

        if (distanceMeter < 0) {
            return false;
        }
        if (SYNC_DEPARTURE_SENSING_TYPE.equals(sensingSource)) {
            // 同步上车点，独立实现
            return distanceMeter / DisplayUtils.getScreenWidth(context) <= com.didi.sdk.map.common.base.fortyfivenovnblek.MapLevelConfig.getSyncDepartureAdsorbRate(type);
        } else if (DESTINATION_SENSING_TYPE.equals(sensingSource)) {
            // 目的地自动吸附，独立实现
            return distanceMeter / DisplayUtils.getScreenWidth(context) <= MapBaseUtils.getAdsorbRate(type);
        } else {
            return distanceMeter / DisplayUtils.getScreenWidth(context) <= MapBaseUtils.getAdsorbRate(type);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SensingSource {
    }
}
