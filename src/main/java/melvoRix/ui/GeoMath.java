package melvoRix.ui;

/**
 * Spherical-geometry helpers. All angles are in radians.
 */
class GeoMath {


    /**
     * Mean Earth radius in metres.
     */
    static final double EARTH_RADIUS = 6371009;


    /**
     * Returns a mercator Y
     *
     * @param latitude the latitude in radians
     * @return the mercator Y coordinate
     */
    static double mercatorY(double latitude) {
        // Grows without bound as latitude approaches plus or minus pi/2.
        return Math.log(Math.tan(latitude * 0.5 + Math.PI / 4));
    }

    /**
     * Return the angle normalized between 0 and the mode
     *
     * @param theta the angle in questions
     * @param mod   the range to wrap the angle into
     * @return the equivalent of theta in the range [0,mod)
     */
    static double wrapAngle(double theta, double mod) {
        // Java % keeps the sign, so mod is added before the second %. Example: wrapAngle(-30, 360)
        // = 330.
        return ((theta % mod) + mod) % mod;
    }

    static double sqrtProductTimesTwo(double val) {
        // For a haversine h this is the sine of the angle, since 2*sqrt(sin^2 cos^2) = 2 sin cos.
        return 2 * Math.sqrt(val * (1 - val));
    }

    static double clamp(double value, double min, double max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }


    /**
     * Returns the haversine of the angle between two points on a sphere,
     * from their latitudes and the difference of their longitudes.
     *
     * @param h  latitude of point 1
     * @param h1 latitude of point 2
     * @param h2 longitude difference between the points
     * @return haversine of the angle between the points
     */
    static double haversineDistance(double h, double h1, double h2) {
        return haversine(h - h1) + haversine(h2) * Math.cos(h) * Math.cos(h1);
    }

    static double inverseMercatorLat(double merc) {
        return 2 * Math.atan(Math.exp(merc)) - Math.PI / 2;
    }

    /**
     * Values already in [min, max) pass through unchanged. Example: (190, -180, 180) gives 370 %
     * 360 = 10, then -170.
     */
    static double wrapLongitude(double val, double minLong, double maxLong) {
        val = (val >= minLong && val < maxLong) ?
                val : (wrapAngle(val - minLong, maxLong - minLong) + minLong);
        return val;
    }

    static double haversineInverseTerm(double h1) {
        // Equals (1 - sqrt(1 - h1^2)) / 2, the haversine of asin(h1), written this way to avoid
        // cancellation near 0.
        return  (h1 * h1) / (1 + Math.sqrt(1 - h1 * h1)) * 0.5;
    }

    static double overlapTerm(double e, double theta) {
        double x = Math.sqrt(e * (1 - e));
        double y = Math.sqrt(theta * (1 - theta));
        return 2 * (x + y - 2 * (x * theta + y * e));
    }

    static double haversine(double a) {
        double sin = Math.sin(a * 0.5);
        return sin * sin;
    }

    static double haversineInverse(double v2) {
        // Inverse of haversine for v2 in [0,1]. Example: 0.5 gives pi/2.
        return 2 * Math.asin(Math.sqrt(v2));
    }

}
