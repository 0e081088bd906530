/*
 * Great-circle distance in meters by the haversine formula, on a sphere of radius 6378137 m.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * 坐标距离计算
 */
public class EvilTransform {
    private static final double EARTH_RADIUS = 6378137.0d;

    /**
     * 两点间的球面距离（米）
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // For example, one degree of latitude along a meridian gives s = 0.017453 rad, which is
        // about 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
