/*
 * Compares coordinates and POIs for equality, measures great-circle distance between two points,
 * and picks a coordinate system name for a map vendor. isSameLocation allows a small per-axis
 * tolerance through isCoordinateEqual. isSamePoi goes through isExactSameLocation and needs equal
 * doubles, so two POIs a hair apart count as different. Any null LatLng, or a POI whose base info
 * is not valid, gives false.
 */
package com.didi.sdk.map.common.base.fortyfivenovnblek;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

/**
 * 经纬度坐标工具类
 * <p/>
 */
public class GeoUtils {

    //角度转弧度系数
    private static double DEG_TO_RAD = 0.017453292520;

    // 平均地球半径 : M
    private static double EARTH_RADIUS = 6370693.5;

    /**
     * 两个点的经纬度坐标是否相同
     */
    public static boolean isSameLocation(LatLng latLngA, LatLng latLngB) {
        if (latLngA == null || latLngB == null) {
            return false;
        }
        if (isCoordinateEqual(latLngA.latitude, latLngB.latitude)
                && isCoordinateEqual(latLngA.longitude, latLngB.longitude)) {
            return true;
        }
        return false;
    }

    public static boolean isExactSameLocation(LatLng l1, LatLng l2) {
        if (l1 == null || l2 == null) {
            return false;
        }
        return l1.latitude == l2.latitude && l1.longitude == l2.longitude;
    }

    public static boolean isSamePoi(RpcPoi rpcPoiA, RpcPoi rpcPoiB) {
        if (rpcPoiA != null && rpcPoiA.isBaseInfoValid() && rpcPoiB != null && rpcPoiB.isBaseInfoValid()) {
            LatLng l1 = new LatLng(rpcPoiA.base_info.lat, rpcPoiA.base_info.lng);
            LatLng l2 = new LatLng(rpcPoiB.base_info.lat, rpcPoiB.base_info.lng);
            return isExactSameLocation(l1, l2);
        }
        return false;
    }

    /**
     * 经纬度坐标精度比较
     */
    private static boolean isCoordinateEqual(double coordinateA, double coordinateB) {
        // Each axis is checked on its own, so a point off by up to the tolerance in both latitude
        // and longitude still matches. For example, 39.900000 and 39.900005 differ by 0.000005 and
        // pass.
        return Math.abs(coordinateA - coordinateB) <= 9.999999747378752e-06;
    }

    /**
     * 计算地球表面任意两点(要求：球面上)的距离, Spherical Law of Cosines（球面余弦定理）
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        //将角度转为弧度
        double radLatA = DEG_TO_RAD * lat1;
        double radLatB = DEG_TO_RAD * lat2;
        // Arguments come longitude first, then latitude. Only the longitude difference enters the
        // last cosine term.
        double cos = Math.sin(radLatA) * Math.sin(radLatB)
                + Math.cos(radLatA) * Math.cos(radLatB) * Math.cos(lng1 * DEG_TO_RAD - lng2 * DEG_TO_RAD);

        // Rounding can push the cosine slightly past ±1, and Math.acos would then return NaN. The
        // clamp keeps the result a real distance.
        if (cos > 1) {
            cos = 1.0;
        } else if (cos < -1) {
            cos = -1.0;
        }
        // Two points on the equator one degree apart give acos(cos(0.017453)) = 0.017453 rad,
        // times the radius, which is about 111,190 m.
        double distance = EARTH_RADIUS * Math.acos(cos);
        return distance;
    }

    /**
     * 根据地图供应商返回坐标系
     */
    public static String getCoordinateSystem(MapVendor mapVendor) {
        String coordinateSystem = "gcj02";
        // Any vendor other than GOOGLE, null included, gets gcj02.
        if (mapVendor == MapVendor.GOOGLE) {
            coordinateSystem = "wgs84";
        }
        return coordinateSystem;
    }
}
