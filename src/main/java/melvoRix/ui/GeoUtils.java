/*
 * Spherical-Earth geometry on LatLng values, using a mean radius of 6371009 metres: bearings,
 * great-circle distances, path lengths, polygon areas, forward and reverse offsets, and
 * interpolation. Degrees are turned into radians on entry and back into degrees on exit. Distances
 * come from angularDistance, which chains the GeoMath helpers, scaled by the radius. Areas come
 * from ringAreaScaled summing one polar triangle per edge.
 */
package melvoRix.ui;

import com.huawei.hms.maps.model.LatLng;

import java.util.List;

public class GeoUtils {

    private GeoUtils() { }

    /**
     * x and y are the east and north parts of the starting direction, so atan2(x, y) runs
     * clockwise from north; from (0,0) to (0,1), x = sin(1°) > 0 and y = 0, giving 90, which
     * GeoMath.wrapLongitude keeps within -180 to 180.
     */
    public static double initialBearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lon1 = Math.toRadians(from.longitude);
        double lat2 = Math.toRadians(to.latitude);
        double lon2 = Math.toRadians(to.longitude);
        double dLon = lon2 - lon1;
        double x = Math.sin(dLon) * Math.cos(lat2);
        double y = Math.cos(lat1) * Math.sin(lat2)
                - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double brng = Math.atan2(x, y);
        return GeoMath.wrapLongitude(Math.toDegrees(brng), -180.0, 180.0);
    }

    public static double pathLength(List<LatLng> coordinates) {
        if (coordinates.size() < 2) {
            return 0.0;
        }

        LatLng prev = coordinates.get(0);
        double prevLat = Math.toRadians(prev.latitude);
        double prevLng = Math.toRadians(prev.longitude);

        double sum = 0.0;
        // prev already holds point 0 when the loop starts there, so the first step adds a
        // zero-length leg and each later leg is added once.
        for (LatLng point : coordinates) {
            double lat = Math.toRadians(point.latitude);
            double lng = Math.toRadians(point.longitude);
            sum += angularDistance(prevLat, prevLng, lat, lng);
            prevLat = lat;
            prevLng = lng;
        }

        return sum * 6.371009E06;
    }

    public static double polygonArea(List<LatLng> coordinates) {
        return Math.abs(signedArea(coordinates));
    }

    /**
     * The last vertex starts as the previous one, which closes the ring, and each edge adds
     * triangleExcess. The unit-sphere total is scaled by radius squared. The sign follows the
     * winding direction, and fewer than three vertices give 0.
     */
    static double ringAreaScaled(List<LatLng> coordinates, double radius) {
        int size = coordinates.size();
        if (size < 3) {
            return 0.0;
        }

        LatLng previousCoord = coordinates.get(size - 1);
        // Tangent of half the colatitude, (π/2 − latitude) / 2, the form triangleExcess expects.
        double prevTanLat = Math.tan((1.5707963267948966 - Math.toRadians(previousCoord.latitude)) / 2.0);
        double prevLng = Math.toRadians(previousCoord.longitude);

        double aggregate = 0.0;
        for (LatLng currentCoord : coordinates) {
            double tanLat = Math.tan((1.5707963267948966 - Math.toRadians(currentCoord.latitude)) / 2.0);
            double lng = Math.toRadians(currentCoord.longitude);

            aggregate += triangleExcess(tanLat, lng, prevTanLat, prevLng);

            prevTanLat = tanLat;
            prevLng = lng;
        }
        return aggregate * (radius * radius);
    }

    /**
     * delta is the angular distance and x the sine of the end latitude. Distance 0 gives x =
     * sin(startLat) and y = 0, which returns the start point. The end longitude startLng + y is
     * not wrapped.
     */
    public static LatLng destinationPoint(LatLng input, double distance, double bearing) {
        double delta = distance / 6.371009E06;
        double theta = Math.toRadians(bearing);
        double startLat = Math.toRadians(input.latitude);
        double startLng = Math.toRadians(input.longitude);

        double cosDelta = Math.cos(delta);
        double sinDelta = Math.sin(delta);
        double sinLat = Math.sin(startLat);
        double cosLat = Math.cos(startLat);

        double x = cosDelta * sinLat + sinDelta * cosLat * Math.cos(theta);
        double y = Math.atan2(
                sinDelta * cosLat * Math.sin(theta),
                cosDelta - sinLat * x
        );

        return new LatLng(Math.toDegrees(Math.asin(x)), Math.toDegrees(startLng + y));
    }

    public static double distance(LatLng from, LatLng to) {
        return centralAngle(from, to) * 6.371009E06;
    }

    /**
     * Inverse of destinationPoint: solves sin(source latitude) = cos δ sin φ + sin δ cos θ cos φ
     * for the start latitude φ as a quadratic, then backs out the longitude. Returns null when the
     * discriminant is negative or neither root is within ±π/2.
     */
    public static LatLng intersectionPoint(LatLng source, double distance, double bearing) {
        double theta = Math.toRadians(bearing);
        double rangeRatio = distance / 6.371009E06;

        double cosRatio = Math.cos(rangeRatio);
        double cosComponent = Math.sin(rangeRatio) * Math.cos(theta);
        double sinComponent = Math.sin(rangeRatio) * Math.sin(theta);

        double sinLat1 = Math.sin(Math.toRadians(source.latitude));

        double cosRatioSq = cosRatio * cosRatio;
        double cosComponentSq = cosComponent * cosComponent;
        double a = cosComponentSq * cosRatioSq + cosRatioSq * cosRatioSq - cosRatioSq * sinLat1 * sinLat1;
        if (a < 0.0) {
            return null;
        }

        double b = cosComponent * sinLat1;
        double c = b + Math.sqrt(a);
        double d = cosRatioSq + cosComponentSq;
        double y = c / d;
        double z = (sinLat1 - cosComponent * y) / cosRatio;
        double cx = Math.atan2(z, y);

        // Fall back to the other root when the first one is not a valid latitude.
        if (cx < -1.5707963267948966 || cx > 1.5707963267948966) {
            cx = Math.atan2(z, (b - Math.sqrt(a)) / d);
        }

        if (cx < -1.5707963267948966 || cx > 1.5707963267948966) {
            return null;
        }

        double lng = Math.toRadians(source.longitude)
                - Math.atan2(sinComponent, cosRatio * Math.cos(cx) - cosComponent * Math.sin(cx));

        return new LatLng(
                Math.toDegrees(cx),
                Math.toDegrees(lng)
        );
    }

    static double centralAngle(LatLng first, LatLng second) {
        return angularDistance(
                Math.toRadians(first.latitude),
                Math.toRadians(first.longitude),
                Math.toRadians(second.latitude),
                Math.toRadians(second.longitude)
        );
    }

    /**
     * Spherical linear interpolation along the great circle: fraction 0 gives from and 1 gives to.
     */
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double lat1 = Math.toRadians(from.latitude);
        double lon1 = Math.toRadians(from.longitude);
        double lat2 = Math.toRadians(to.latitude);
        double lon2 = Math.toRadians(to.longitude);

        double cosLat1 = Math.cos(lat1);
        double cosLat2 = Math.cos(lat2);
        double angle = centralAngle(from, to);
        double sinAngle = Math.sin(angle);
        // sin(angle) is near zero for almost equal and for almost antipodal points; both cases
        // return from rather than divide by it.
        if (sinAngle < 1E-6) {
            return from;
        }

        double weightFrom = Math.sin((1 - fraction) * angle) / sinAngle;
        double weightTo = Math.sin(fraction * angle) / sinAngle;

        double x = weightFrom * cosLat1 * Math.cos(lon1) + weightTo * cosLat2 * Math.cos(lon2);
        double y = weightFrom * cosLat1 * Math.sin(lon1) + weightTo * cosLat2 * Math.sin(lon2);
        double z = weightFrom * Math.sin(lat1) + weightTo * Math.sin(lat2);

        double resLat = Math.atan2(z, Math.sqrt(x * x + y * y));
        double resLng = Math.atan2(y, x);

        return new LatLng(Math.toDegrees(resLat), Math.toDegrees(resLng));
    }

    /**
     * The sign depends on vertex order; polygonArea drops it with Math.abs.
     */
    public static double signedArea(List<LatLng> coordinates) {
        return ringAreaScaled(coordinates, 6.371009E06);
    }

    /**
     * Twice this atan2 is the signed unit-sphere area of the triangle between the edge and the
     * north pole, written in tan-half-colatitude terms.
     */
    private static double triangleExcess(double tanLat1, double lon1, double tanLat2, double lon2) {
        double deltaLng = lon1 - lon2;
        double denom = tanLat1 * tanLat2;
        double sinComponent = Math.sin(deltaLng) * denom;
        double cosComponent = denom * Math.cos(deltaLng) + 1.0;
        return Math.atan2(sinComponent, cosComponent) * 2.0;
    }

    /**
     * Passes both latitudes and the longitude difference to GeoMath.haversineDistance, then
     * haversineInverse; callers scale the result by the radius as an angle in radians.
     */
    private static double angularDistance(double lat1, double lon1, double lat2, double lon2) {
        return GeoMath.haversineInverse(GeoMath.haversineDistance(lat1, lat2, lon1 - lon2));
    }
}
