package com.didi.sdk.business.api;

import com.didi.map.sug.business.data.SugDriverInfo;

/** The POI suggestion service: holds its setup and gives the current driver values. */
public class MapSugService {

    private static final MapSugService INSTANCE = new MapSugService();

    private volatile MapSugConfig config;

    public static MapSugService getInstance() {
        return INSTANCE;
    }

    public void init(MapSugConfig config) {
        this.config = config;
        ApiLog.getInstance().info("MapSugService", "set up: source " + config.getSourceType());
    }

    public MapSugConfig getConfig() {
        return config;
    }

    /** The driver values for a search now, or null before init. */
    public SugDriverInfo getDriverInfo() {
        MapSugConfig current = config;
        return current == null || current.getDriverInfoProvider() == null ? null
                : current.getDriverInfoProvider().getDriverInfo();
    }
}
