/*
 * Converts both latitudes and the longitude difference to radians and returns the arc length on a
 * sphere of radius 6378137 m. Note that longitude comes before latitude in each pair of arguments.
 */
package com.hc.friendtrack.utils;

public class LatngUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间距离（米），haversine 公式
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // a is the latitude difference and b the longitude difference, in radians, and s is the
        // central angle. Example: two points 0.001° of latitude apart give about 1.745e-5 rad ×
        // 6378137 ≈ 111 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
