package com.didi.sdk.map.common.base.fortyfivenovnblek;

import com.sdk.poibase.PoiBaseLog;

/**
 * Map base helpers under the name their callers use: the POI log and the adsorb rate of
 * MapLevelConfig.
 */
public class MapBaseUtils {

    public static void log(String tag, String msg) {
        PoiBaseLog.log(tag, msg);
    }

    public static float getAdsorbRate(int mapdragTimes) {
        return MapLevelConfig.getAdsorbRate(mapdragTimes);
    }
}
