/*
 * Moves a WGS-84 point to GCJ-02. Two polynomial-and-sine series of the point's offset from (105,
 * 35) give shifts in metres, which are scaled to degrees by the ellipsoid's radii of curvature at
 * that latitude and added to the input. Altitude is always passed through unchanged.
 */
package oy;

/**
 * WGS-84 到 GCJ-02 的坐标转换；中国境外的点不转换
 */
public class CoordinateTransform {
    private static final double A = 6378245.0d;
    private static final double EE = 0.00669342162296594323d;

    /**
     * @return {经度, 纬度, 高度}
     */
    public static double[] transform(double lon, double lat, double alt) {
        // Bounds are inclusive, so a point exactly on an edge, such as longitude 72.004, is still
        // shifted.
        if (lon < 72.004d || lon > 137.8347d || lat < 0.8293d || lat > 55.8271d) {
            return new double[]{lon, lat, alt};
        }
        // Series inputs are relative to (105, 35): longitude 116, latitude 40 gives x = 11, y = 5.
        double dLat = transformLat(lon - 105.0d, lat - 35.0d);
        double dLon = transformLon(lon - 105.0d, lat - 35.0d);
        double radLat = lat / 180.0d * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The latitude shift becomes degrees by dividing by the meridian radius A(1-EE)/magic^1.5
        // times π/180; the longitude shift uses the prime-vertical radius A/√magic times cos(lat).
        dLat = (dLat * 180.0d) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0d) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lon + dLon, lat + dLat, alt};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0d + 2.0d * x + 3.0d * y + 0.2d * y * y + 0.1d * x * y + 0.2d * Math.sqrt(Math.abs(x));
        ret += (20.0d * Math.sin(6.0d * x * Math.PI) + 20.0d * Math.sin(2.0d * x * Math.PI)) * 2.0d / 3.0d;
        ret += (20.0d * Math.sin(y * Math.PI) + 40.0d * Math.sin(y / 3.0d * Math.PI)) * 2.0d / 3.0d;
        ret += (160.0d * Math.sin(y / 12.0d * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0d)) * 2.0d / 3.0d;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0d + x + 2.0d * y + 0.1d * x * x + 0.1d * x * y + 0.1d * Math.sqrt(Math.abs(x));
        ret += (20.0d * Math.sin(6.0d * x * Math.PI) + 20.0d * Math.sin(2.0d * x * Math.PI)) * 2.0d / 3.0d;
        ret += (20.0d * Math.sin(x * Math.PI) + 40.0d * Math.sin(x / 3.0d * Math.PI)) * 2.0d / 3.0d;
        ret += (150.0d * Math.sin(x / 12.0d * Math.PI) + 300.0d * Math.sin(x / 30.0d * Math.PI)) * 2.0d / 3.0d;
        return ret;
    }
}
