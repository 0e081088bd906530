/*
 * Collects timestamps, coordinates and status codes for stages of map startup into one shared map
 * under fixed attribute keys, then sends them as a single "map_element_show_time" event through
 * Omega. Every method is synchronized on the single instance, and each record method writes its
 * values only when its guard key is still absent, so the first call wins until clearParams empties
 * the map. recordAnnotationUpdate calls flushToOmega, which fills missing time keys with -1 and
 * sends once. The flushed flag then blocks further sends until clearParams.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapPerformanceTracker {

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still share
     * one object.
     */
    private static MapPerformanceTracker instance;

    // Omega attribute keys
    public static final String APP_LAUNCH_TIME = "app_launch_time";
    public static final String APP_LAUNCH_TYPE = "app_launch_type";
    public static final String COLD_START = "cold";
    public static final String HOT_START_FLAG = "hot";
    public static final String MAP_CREATE_TIME = "map_create_time";
    public static final String MAP_INITIALIZE_TIME = "map_initialize_time";
    public static final String MAP_SHOW_TIME = "map_show_time";
    public static final String MAP_VENDOR = "map_vendor";
    public static final String LOC_FIRST_SHOW_LNG = "loc_first_show_lng";
    public static final String LOC_FIRST_SHOW_LAT = "loc_first_show_lat";
    public static final String LOC_FIRST_SHOW_TIME = "loc_first_show_time";
    public static final String PIN_REQUEST_LNG = "pin_request_lng";
    public static final String PIN_REQUEST_LAT = "pin_request_lat";
    public static final String PIN_REQUEST_TIME = "pin_request_time";
    public static final String PIN_RESPONSE_LNG = "pin_response_lng";
    public static final String PIN_RESPONSE_LAT = "pin_response_lat";
    public static final String PIN_RESPONSE_STATE = "pin_response_state";
    public static final String PIN_RESPONSE_TIME = "pin_response_time";
    public static final String PIN_RESULT_LAT1 = "pin_result_lat1";
    public static final String PIN_RESULT_LNG1 = "pin_result_lng1";
    public static final String PIN_RESULT_LAT2 = "pin_result_lat2";
    public static final String PIN_RESULT_LNG2 = "pin_result_lng2";
    public static final String PIN_RESULT_LAT3 = "pin_result_lat3";
    public static final String PIN_RESULT_LNG3 = "pin_result_lng3";
    public static final String ANNOTATION_UPDATE_LNG = "annotation_update_lng";
    public static final String ANNOTATION_UPDATE_LAT = "annotation_update_lat";
    public static final String ANNOTATION_UPDATE_TIME = "annotation_update_time";
    public static final String PRODUCT_ID = "productid";
    public static final String ADD_PRODUCTID_TIME = "add_productid_time";
    public static final String LOC_FIRST_ERR_CODE = "loc_first_err_code";
    public static final String LOC_FIRST_ERR_TIME = "loc_first_err_time";
    public static final String LOCATIONPOI_RESPONSE_CODE = "locationpoi_response_code";
    public static final String LOCATIONPOI_RESPONSE_TIME = "locationpoi_response_time";
    /**
     * No record method here writes this key. It is set only when trackStage is called with this
     * name, and otherwise flushToOmega sends it as -1.
     */
    public static final String INTERNAL_MAP_INITIALIZED_TIME = "internal_map_initialized_time";

    /**
     * None of the keys from here on has a dedicated record method, so they reach params only
     * through trackStage.
     */
    public static final String MAINACTIVITY_CREATE_TIME = "mainactivity_create_time";
    public static final String MAINACTIVITY_ONSTART_TIME = "mainactivity_onstart_time";
    public static final String MAPFRAGMENT_CREATE_TIME = "mapfragment_create_time";
    public static final String SPLASH_START_TIME = "splash_start_time";
    public static final String LOC_START_TIME = "loc_start_time";
    public static final String LOC_FIRST_CALLBACK_TIME = "loc_first_callback_time";
    public static final String LOCATIONPOI_REQUEST_TIME = "locationpoi_request_time";
    public static final String MAPVIEW_ADJUST_COUNT = "mapview_adjust_count";
    public static final String MAPVIEW_ADJUST_END_TIME = "mapview_adjust_end_time";
    public static final String BUBBLE_ETA_SHOW_TIME = "bubble_eta_show_time";
    public static final String BUBBLE_SHOW_TIME = "bubble_show_time";
    public static final String BUBBLE_ETA_SHOW_CONTENT = "bubble_eta_show_content";



    // Whether the event has already been sent
    private boolean flushed = false;
    /**
     * Values are boxed Long, Integer or Double. Flushing does not empty the map; only clearParams
     * does.
     */
    private Map<String, Object> params = new HashMap<>();

    // Singleton
    private MapPerformanceTracker() {

    }
    public static synchronized MapPerformanceTracker getInstance() {
        if(instance == null) {
            instance = new MapPerformanceTracker();
        }
        return instance;
    }

    public synchronized void trackStage(String name) {
        // Every call is logged, even when an earlier value for the name is kept and this time is
        // discarded.
        long curTime = System.currentTimeMillis();
        PoiLogger.log("Track", "%s=%s", name, curTime);
        if(!this.params.containsKey(name)) {
            this.params.put(name, curTime);
        }
    }

    public synchronized void ensureParams() {
        if(params == null) {
            return;
        }
    }

    public synchronized void recordAppLaunch(String type) {
        // A null type passes the guard but stores null, so a later call would overwrite both the
        // type and the launch time.
        if(this.params.get(APP_LAUNCH_TYPE) == null) {
            this.params.put(APP_LAUNCH_TYPE, type);
            this.params.put(APP_LAUNCH_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapCreateTime() {
        if(this.params.get(MAP_CREATE_TIME) == null) {
            this.params.put(MAP_CREATE_TIME, System.currentTimeMillis());
        }
    }
    public synchronized void recordMapInitialize() {
        if(this.params.get(MAP_INITIALIZE_TIME) == null) {
            this.params.put(MAP_INITIALIZE_TIME, System.currentTimeMillis());
        }
    }


    public synchronized void recordMapShow() {
        if(this.params.get(MAP_SHOW_TIME) == null) {
            this.params.put(MAP_SHOW_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Stored as an Integer, unlike the Long timestamps kept under other keys.
     */
    public synchronized void recordMapVendor(int vendor) {
        if(this.params.get(MAP_VENDOR) == null) {
            this.params.put(MAP_VENDOR, vendor);
        }
    }

    public synchronized void recordLocFirstShow(double lng, double lat) {
        // The guard checks only the longitude key, and longitude, latitude and time are always
        // written together.
        if(this.params.get(LOC_FIRST_SHOW_LNG) == null) {
            this.params.put(LOC_FIRST_SHOW_LNG, lng);
            this.params.put(LOC_FIRST_SHOW_LAT, lat);
            this.params.put(LOC_FIRST_SHOW_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordPinRequest(double lng, double lat, long requestTime) {
        if(this.params.get(PIN_REQUEST_LNG) == null) {
            this.params.put(PIN_REQUEST_LNG, lng);
            this.params.put(PIN_REQUEST_LAT, lat);
            // The time comes from the caller rather than the clock, so it marks when the request
            // was made, not when it was recorded.
            this.params.put(PIN_REQUEST_TIME, requestTime);
        }
    }

    public synchronized void recordPinResponse(double lng, double lat, int pinStatus, long responseTime) {
        if(this.params.get(PIN_RESPONSE_LNG) == null) {
            this.params.put(PIN_RESPONSE_LNG, lng);
            this.params.put(PIN_RESPONSE_LAT, lat);
            this.params.put(PIN_RESPONSE_STATE, pinStatus);
            this.params.put(PIN_RESPONSE_TIME, responseTime);
        }
    }

    public synchronized void recordPinResult1(double lng, double lat) {
        // Each of the three result slots has its own guard on its latitude key, so filling slot 1
        // does not block slots 2 or 3.
        if(this.params.get(PIN_RESULT_LAT1) == null) {
            this.params.put(PIN_RESULT_LAT1, lat);
            this.params.put(PIN_RESULT_LNG1, lng);
        }
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if(this.params.get(PIN_RESULT_LAT2) == null) {
            this.params.put(PIN_RESULT_LAT2, lat);
            this.params.put(PIN_RESULT_LNG2, lng);
        }
    }
    public synchronized void recordPinResult3(double lng, double lat) {
        if(this.params.get(PIN_RESULT_LAT3) == null) {
            this.params.put(PIN_RESULT_LAT3, lat);
            this.params.put(PIN_RESULT_LNG3, lng);
        }
    }
    public synchronized void recordAnnotationUpdate(double lng, double lat, long updateTime) {
        if(this.params.get(ANNOTATION_UPDATE_LNG) == null) {
            this.params.put(ANNOTATION_UPDATE_LNG, lng);
            this.params.put(ANNOTATION_UPDATE_LAT, lat);
            this.params.put(ANNOTATION_UPDATE_TIME, updateTime);
        }

        // The annotation update is the last recorded stage, so the event is sent here
        flushToOmega();
    }

    public synchronized void recordProductId(int productid) {
        if(this.params.get(PRODUCT_ID) == null) {
            this.params.put(PRODUCT_ID, productid);
            this.params.put(ADD_PRODUCTID_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocFirstErr(int errCode) {
        if(this.params.get(LOC_FIRST_ERR_CODE) == null) {
            this.params.put(LOC_FIRST_ERR_CODE, errCode);
            this.params.put(LOC_FIRST_ERR_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocationPoiResponse(int status) {
        if(this.params.get(LOCATIONPOI_RESPONSE_CODE) == null) {
            this.params.put(LOCATIONPOI_RESPONSE_CODE, status);
            this.params.put(LOCATIONPOI_RESPONSE_TIME, System.currentTimeMillis());
        }
    }


    /**
     * Resetting flushed lets the next startup cycle send a fresh event.
     */
    public synchronized void clearParams() {
        this.params.clear();
        flushed = false;
    }


    /**
     * The placeholders are boxed Integer -1 while recorded times are Long. Only the ten time keys
     * below get a placeholder; missing coordinates, codes and the launch type are absent from the
     * event. Example: if recordMapCreateTime never ran, map_create_time is sent as -1.
     */
    public synchronized void flushToOmega() {
        // Fill missing time values with -1
        if(this.params.get(MAP_CREATE_TIME) == null) {
            this.params.put(MAP_CREATE_TIME, -1);
        }

        if(this.params.get(MAP_INITIALIZE_TIME) == null) {
            this.params.put(MAP_INITIALIZE_TIME, -1);
        }

        if(this.params.get(LOC_FIRST_SHOW_TIME) == null) {
            this.params.put(LOC_FIRST_SHOW_TIME, -1);
        }

        if(this.params.get(MAP_SHOW_TIME) == null) {
            this.params.put(MAP_SHOW_TIME, -1);
        }

        if(this.params.get(PIN_REQUEST_TIME) == null) {
            this.params.put(PIN_REQUEST_TIME, -1);
        }

        if(this.params.get(PIN_RESPONSE_TIME) == null) {
            this.params.put(PIN_RESPONSE_TIME, -1);
        }

        if(this.params.get(ANNOTATION_UPDATE_TIME) == null) {
            this.params.put(ANNOTATION_UPDATE_TIME, -1);
        }

        if(this.params.get(ADD_PRODUCTID_TIME) == null) {
            this.params.put(ADD_PRODUCTID_TIME, -1);
        }

        if(this.params.get(LOC_FIRST_ERR_TIME) == null) {
            this.params.put(LOC_FIRST_ERR_TIME, -1);
        }

        if(this.params.get(INTERNAL_MAP_INITIALIZED_TIME) == null) {
            this.params.put(INTERNAL_MAP_INITIALIZED_TIME, -1);
        }

        // The filling above runs before this check, so calls after a send still add placeholders
        // to params without sending anything.
        if(flushed) {
            return;
        }

        Event event = Omega.newEvent("map_element_show_time");
        // The event carries every entry in params, including the -1 placeholders, plus the network
        // type.
        event.putAllAttrs(this.params);
        event.putNetType();
        Omega.trackEvent(event);

        // Set only after trackEvent returns, so an exception from it leaves flushed false.
        flushed = true;
    }

}
