/*
 * Map helpers: they turn a map vendor into its short code and coordinate-system name, compute the
 * standard bottom padding, and measure straight-line distance between two points.
 */
package com.sdk.address.util;

import android.content.Context;
import android.location.Location;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.util.SystemUtil;

/**
 * MapUtils
 */
public class MapUtils {

    /**
     * 获取地图类型Vendor Code
     *
     * @return vendor code
     */
    public static String getVendorCode(MapVendor vendor) {
        String vendorCode = "";
        // A null vendor throws NullPointerException from the enum switch, and any unlisted vendor
        // yields an empty string.
        switch (vendor) {
            case AMAP:
                vendorCode = "amap";
                break;
            case TENCENT:
                vendorCode = "tmap";
                break;
            case DIDI:
                vendorCode = "dmap";
                break;
            case GOOGLE:
                vendorCode = "gmap";
                break;
            default:
                break;
        }

        return vendorCode;
    }

    /**
     * 获取地图坐标系类型 Coordinate
     *
     * @return Coordinate string
     */
    public static String getCoordinateSystem(MapVendor vendor) {
        String coordinate;

        // Only GOOGLE uses WGS84; every other vendor maps to GCJ-02.
        if (vendor == MapVendor.GOOGLE) {
            coordinate = "wgs84";
        } else {
            coordinate = "gcj02";
        }

        return coordinate;
    }

    /**
     * 标准地图 padding
     */
    public static Padding getMapPadding(Context context) {
        Padding padding;

        // With a null context the bottom padding is a fixed 200. Otherwise it is 22% of the screen
        // height, e.g. 2000 px gives 440 px.
        if (context == null) {
            padding = new Padding(0, 0, 0, 200);
        } else {
            int buttomPadding = (int) (SystemUtil.getScreenHeight() * 0.22);
            padding = new Padding(0, 0, 0, buttomPadding);
        }

        return padding;
    }
    
    public static double calculateDistance(LatLng start, LatLng end) {
        float[] results = new float[1];
        // distanceBetween writes the distance in meters into results[0], and the float is widened
        // to double on return.
        android.location.Location.distanceBetween(start.latitude, start.longitude, end.latitude,
                end.longitude, results);

        return results[0];
    }
}
