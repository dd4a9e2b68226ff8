/*
 * A single static conversion from GCJ-02 to BD-09 coordinates; the constant X_PI feeds both the
 * radius and the angle correction.
 */
package org.jy.driving.util;

/**
 * Converts between the map coordinate systems used by the map apps the app hands routes to.
 */
public class CoordinateConvert {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * GCJ-02 (AMap) to BD-09 (Baidu map).
     *
     * The caller holds the school's position as floats, so float parameters.
     *
     * @return {latitude, longitude} in BD-09
     */
    public static double[] gcj02_To_Bd09(float latitude, float longitude) {
        double x = longitude;
        double y = latitude;
        // Works in polar form: the point's radius and angle each get a small sine or cosine
        // correction, and fixed offsets are added after converting back.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLongitude = z * Math.cos(theta) + 0.0065;
        double bdLatitude = z * Math.sin(theta) + 0.006;
        return new double[]{bdLatitude, bdLongitude};
    }
}
