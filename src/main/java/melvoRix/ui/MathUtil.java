package melvoRix.ui;

/** Spherical trigonometry on the unit sphere (angles in radians), for GeometryUtil and LocationMath. */
public class MathUtil {
    public static final double EARTH_RADIUS = 6371009;

    /** The haversine of an angle: sin²(x / 2). */
    public static double haversine(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /** The haversine of the distance between two points given their latitudes and longitude difference. */
    public static double haversineDistance(double lat1, double lat2, double deltaLng) {
        return haversine(lat1 - lat2) + haversine(deltaLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    /** The sine of an angle from its haversine h: 2·√(h(1 − h)). */
    public static double sqrtProductTimesTwo(double h) {
        return 2 * Math.sqrt(h * (1 - h));
    }

    /** The haversine of an angle from its sine x, for angles up to a right angle. */
    public static double haversineInverseTerm(double x) {
        double x2 = x * x;
        return x2 / (1 + Math.sqrt(1 - x2)) * 0.5;
    }

    /** The sine of the sum of two angles given by their haversines. */
    public static double overlapTerm(double x, double y) {
        double a = Math.sqrt(x * (1 - x));
        double b = Math.sqrt(y * (1 - y));
        return 2 * (a + b - 2 * (a * y + b * x));
    }

    /** The Mercator projection of a latitude. */
    public static double mercatorY(double lat) {
        return Math.log(Math.tan(lat * 0.5 + Math.PI / 4));
    }

    public static double wrap(double n, double min, double max) {
        return n >= min && n < max ? n : ((n - min) % (max - min) + (max - min)) % (max - min) + min;
    }
}
