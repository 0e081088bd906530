package com.didi.sdk.business.api;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetExecutor;
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's last known position and city, and whether location is switched on for the app.
 * init with autoStart asks the location SDK for updates (the config's biz type is the business key)
 * and, from the first fix on, refreshes the city id from the position: a POST to the driver API at
 * the provider's path (lat, lng, phone, city_id) every provider interval, retried up to the
 * provider's count when it fails. The answer's city_id and city_name (in data, else at the top)
 * become the city.
 */
public class LocationInfo {

    private static final LocationInfo INSTANCE = new LocationInfo();

    private volatile LocationApi.LocVO location;
    private volatile String cityId = "";
    private volatile String cityName = "";
    private volatile boolean county;
    private volatile int locationSwitch;
    private volatile LocationConfig config;
    private Handler handler;
    private boolean cityRefreshing;
    private DIDILocationManagerImpl requestedFrom;
    private final Runnable cityUpdate = () -> requestCity(0);
    private final DIDILocationListener listener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation fix) {
            updateLocation(fix.getLatitude(), fix.getLongitude());
            startCityRefresh();
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
            ApiLog.getInstance().info("LocationInfo", "location error " + errNo);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void init(LocationConfig config) {
        this.config = config;
        ApiLog.getInstance().info("LocationInfo", "set up: biz " + config.getBizType() + ", source "
                + config.getSourceType() + ", auto start " + config.isAutoStart());
        if (config.isAutoStart()) {
            start();
        }
    }

    public LocationConfig getConfig() {
        return config;
    }

    /** Starts the location SDK; the city refresh starts with its first fix. */
    public synchronized void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(cityUpdate);
        cityRefreshing = false;
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(config.getApp());
        // once per location SDK: asking again would hand the listener each fix twice
        if (manager != requestedFrom) {
            DIDILocationUpdateOption option = manager.getUpdateOption();
            option.setBusinessKey(config.getBizType());
            requestedFrom = manager.requestLocationUpdates(listener, option) == 0 ? manager : null;
        }
        locationSwitch = requestedFrom == manager && manager.hasGoodLocationState() ? 1 : 0;
    }

    private synchronized void startCityRefresh() {
        if (!cityRefreshing) {
            cityRefreshing = true;
            handler.post(cityUpdate);
        }
    }

    private LocationConfig.Callback.CityUpdateProvider cityUpdateProvider() {
        LocationConfig current = config;
        return current == null || current.getCallback() == null ? null : current.getCallback().getCityUpdateProvider();
    }

    private void requestCity(int attempt) {
        LocationConfig.Callback.CityUpdateProvider provider = cityUpdateProvider();
        if (provider == null) {
            return;
        }
        if (provider.skipUpdate() || location == null) {
            scheduleNext(provider);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("lat", getLatitude());
        params.put("lng", getLongitude());
        params.put("phone", provider.getPhone());
        params.put("city_id", cityId);
        NetExecutor.send(NetRequestType.POST, UserInfo.getInstance().getApiV1DriverUrl() + provider.getRequestPath(),
                null, params, ThreadType.MAIN, new NetRequestCallbackAdapter<String>() {
                    @Override
                    public void onReceiveResponse(String id, String body) {
                        if (!applyCity(body) && attempt < provider.getMaxRetryCount()) {
                            requestCity(attempt + 1);
                        } else {
                            scheduleNext(provider);
                        }
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse error) {
                        if (attempt < provider.getMaxRetryCount()) {
                            requestCity(attempt + 1);
                        } else {
                            scheduleNext(provider);
                        }
                    }
                });
    }

    private void scheduleNext(LocationConfig.Callback.CityUpdateProvider provider) {
        handler.removeCallbacks(cityUpdate);
        handler.postDelayed(cityUpdate, provider.getRequestInterval());
    }

    /** Takes the city of a geo answer; false when it has none (an error or no id). */
    private boolean applyCity(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("errno", -1) != 0) {
                return false;
            }
            JSONObject data = json.optJSONObject("data");
            String id = data != null && !data.optString("city_id").isEmpty() ? data.optString("city_id") : json.optString("city_id");
            String name = data != null && !data.optString("city_name").isEmpty() ? data.optString("city_name") : json.optString("city_name");
            if (id.isEmpty() || "0".equals(id)) {
                return false;
            }
            updateCity(id, name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A new position from the location service. */
    public void updateLocation(double latitude, double longitude) {
        location = new LocationApi.LocVO(latitude, longitude, System.currentTimeMillis());
    }

    /** A new city from the reverse-geocoding of the position. */
    public void updateCity(String cityId, String cityName) {
        this.cityId = cityId == null ? "" : cityId;
        this.cityName = cityName == null ? "" : cityName;
    }

    public void setCounty(boolean county) {
        this.county = county;
    }

    /** 1 when the app may locate (permission granted and location on), else 0. */
    public int getLocationSwitch() {
        return locationSwitch;
    }

    public void setLocationSwitch(int locationSwitch) {
        this.locationSwitch = locationSwitch;
    }

    /** The last fix, or null before the first. */
    public LocationApi.LocVO locVO() {
        return location;
    }

    /** The last fix as a Location, or null before the first. */
    public Location getLatLng() {
        LocationApi.LocVO current = location;
        if (current == null) {
            return null;
        }
        Location result = new Location("driver");
        result.setLatitude(current.lat);
        result.setLongitude(current.lng);
        result.setTime(current.time);
        return result;
    }

    /** The current city, or null while none is known. */
    public LocationApi.CityInfo getCityInfo() {
        if (cityId.isEmpty() && cityName.isEmpty()) {
            return null;
        }
        return new LocationApi.CityInfo(new LocationApi.Address(new LocationApi.City(cityId, cityName, county)));
    }

    public double getLatitude() {
        LocationApi.LocVO current = location;
        return current == null ? 0 : current.lat;
    }

    public double getLongitude() {
        LocationApi.LocVO current = location;
        return current == null ? 0 : current.lng;
    }

    public double getLat() {
        return getLatitude();
    }

    public double getLng() {
        return getLongitude();
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
