/*
 * Spherical geometry helpers for LatLng points on a sphere of mean Earth radius 6371009 meters:
 * bearing, distance, path length, area, destination, interpolation, and finding the start point
 * that reaches a given target. Each method converts degrees to radians on entry and back on exit.
 * Distances go through angularDistanceRad, which delegates to GeoMath's haversine helpers. The
 * area methods chain from getArea to signedArea to ringArea, which sums areaTerm over the ring's
 * edges.
 */
package melvoRix.ui;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;
import java.util.List;

public class GeoMath2 {
    private GeoMath2() {
    }

    public static double bearing(LatLng source, LatLng target) {
        double lat1 = Math.toRadians(source.latitude);
        double lng1 = Math.toRadians(source.longitude);
        double lat2 = Math.toRadians(target.latitude);
        double lng2 = Math.toRadians(target.longitude);
        double deltaLng = lng2 - lng1;
        // atan2 of the east and north components gives the initial heading from source to target
        // in radians, measured clockwise from north, before it is wrapped to the -180 to 180
        // range.
        double angle = Math.atan2(Math.sin(deltaLng) * Math.cos(lat2), Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLng));
        return GeoMath.wrapLongitude(Math.toDegrees(angle), -180.0D, 180.0D);
    }

    public static double getPathLength(List<LatLng> path) {
        // Fewer than two points have no segment, so the length is zero.
        if (path.size() < 2) {
            return 0.0D;
        } else {
            double length = 0.0D;
            LatLng first = path.get(0);
            double prevLat = Math.toRadians(first.latitude);
            double prevLng = Math.toRadians(first.longitude);

            double lat;
            double lng;
            // The iterator starts at the first point again, so the first pair is that point with
            // itself; prevLng is advanced in the loop's update clause.
            for (Iterator<LatLng> iterator = path.iterator(); iterator.hasNext(); prevLng = lng) {
                LatLng point = iterator.next();
                lat = Math.toRadians(point.latitude);
                lng = Math.toRadians(point.longitude);
                double segment = angularDistanceRad(prevLat, prevLng, lat, lng);
                length += segment;
                prevLat = lat;
            }

            // mean Earth radius in meters
            return length * 6371009.0D;
        }
    }

    public static double getArea(List<LatLng> path) {
        return Math.abs(signedArea(path));
    }

    static double ringArea(List<LatLng> path, double radius) {
        // A ring needs three vertices to enclose area; with fewer it returns zero.
        if (path.size() < 3) {
            return 0.0D;
        } else {
            double total = 0.0D;
            // Starting from the last vertex closes the ring, so the edge from the last point back
            // to the first is included.
            LatLng prev = path.get(path.size() - 1);
            // Holds tan of half the colatitude, the quantity areaTerm needs; e.g. latitude 0 gives
            // tan(pi/4) = 1.
            double prevTanLat = Math.tan((1.5707963267948966D - Math.toRadians(prev.latitude)) / 2.0D);
            double prevLng = Math.toRadians(prev.longitude);
            Iterator<LatLng> iterator = path.iterator();

            while (iterator.hasNext()) {
                LatLng point = iterator.next();
                double tanLat = Math.tan((1.5707963267948966D - Math.toRadians(point.latitude)) / 2.0D);
                double lng = Math.toRadians(point.longitude);
                total += areaTerm(tanLat, lng, prevTanLat, prevLng);
                prevTanLat = tanLat;
                prevLng = lng;
            }

            // The sum is taken on a unit sphere, so scaling by radius squared gives square meters
            // for the Earth radius; its sign follows the vertex winding, which getArea discards.
            return total * (radius * radius);
        }
    }

    public static LatLng destination(LatLng from, double distance, double heading) {
        // Converts meters into a central angle in radians; e.g. 111195 meters from (0, 0) at
        // heading 90 gives an angle of about 0.017453, sinLat2 of about 0 and lng2 equal to that
        // angle, so the result is about (0, 1 degree).
        distance /= 6371009.0D;
        heading = Math.toRadians(heading);
        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double cosDist = Math.cos(distance);
        double sinDist = Math.sin(distance);
        double sinLat1 = Math.sin(lat1);
        double cosLat1 = Math.cos(lat1);
        double sinLat2 = cosDist * sinLat1 + sinDist * cosLat1 * Math.cos(heading);
        double lat2 = Math.asin(sinLat2);
        double y = sinDist * cosLat1 * Math.sin(heading);
        double x = cosDist - sinLat1 * sinLat2;
        double lng2 = lng1 + Math.atan2(y, x);
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    public static double getDistance(LatLng from, LatLng to) {
        // Multiplies the central angle in radians by the radius, giving meters.
        return angularDistance(from, to) * 6371009.0D;
    }

    // Returns the point from which travelling the given distance along the heading reaches target, or null.
    public static LatLng intersectionAtLatitude(LatLng target, double distance, double heading) {
        double headingRad = Math.toRadians(heading);
        double angle = distance / 6371009.0D;
        double cosAngle = Math.cos(angle);
        double n1 = Math.sin(angle) * Math.cos(headingRad);
        double n2 = Math.sin(angle) * Math.sin(headingRad);
        double sinLat = Math.sin(Math.toRadians(target.latitude));
        double cosAngleSq = cosAngle * cosAngle;
        double n1Sq = n1 * n1;
        // Solves sinLat = n1 * cos(lat) + cosAngle * sin(lat) as a quadratic in x = cos(lat); a
        // negative discriminant means no start latitude can reach the target's latitude, so the
        // method returns null.
        double discriminant = n1Sq * cosAngleSq + cosAngleSq * cosAngleSq - cosAngleSq * sinLat * sinLat;
        if (discriminant < 0.0D) {
            return null;
        } else {
            double b = n1 * sinLat;
            double denominator = cosAngleSq + n1Sq;
            double x = (b + Math.sqrt(discriminant)) / denominator;
            double y = (sinLat - n1 * x) / cosAngle;
            double lat = Math.atan2(y, x);
            // If the larger root gives a latitude outside [-pi/2, pi/2], the smaller root is
            // tried; if that also falls outside, the method returns null.
            if (lat < -1.5707963267948966D || lat > 1.5707963267948966D) {
                x = (b - Math.sqrt(discriminant)) / denominator;
                lat = Math.atan2(y, x);
            }

            if (!(lat < -1.5707963267948966D) && !(lat > 1.5707963267948966D)) {
                // The start longitude is the target's longitude minus the longitude change that
                // this heading and distance produce from the latitude just found.
                double lng = Math.toRadians(target.longitude) - Math.atan2(n2, cosAngle * Math.cos(lat) - n1 * Math.sin(lat));
                return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
            } else {
                return null;
            }
        }
    }

    static double angularDistance(LatLng point, LatLng point1) {
        double lat1 = Math.toRadians(point.latitude);
        double lng1 = Math.toRadians(point.longitude);
        double lat2 = Math.toRadians(point1.latitude);
        double lng2 = Math.toRadians(point1.longitude);
        return angularDistanceRad(lat1, lng1, lat2, lng2);
    }

    public static LatLng interpolate(LatLng currentLoc, LatLng targetLatLng, double fraction) {
        double lat1 = Math.toRadians(currentLoc.latitude);
        double lng1 = Math.toRadians(currentLoc.longitude);
        double lat2 = Math.toRadians(targetLatLng.latitude);
        double lng2 = Math.toRadians(targetLatLng.longitude);
        double cosLat1 = Math.cos(lat1);
        double cosLat2 = Math.cos(lat2);
        double d = angularDistance(currentLoc, targetLatLng);
        double sinD = Math.sin(d);
        // Coincident or antipodal points make sinD nearly zero, and the weights below would divide
        // by almost nothing, so the start point is returned unchanged.
        if (sinD < 1.0E-6D) {
            return currentLoc;
        } else {
            // The weights a and b blend the two points' unit vectors; fraction 0 gives a = 1 and b
            // = 0, the start, and fraction 1 gives the target; values outside 0 to 1 extrapolate
            // along the great circle.
            double a = Math.sin((1.0D - fraction) * d) / sinD;
            double b = Math.sin(fraction * d) / sinD;
            double x = a * cosLat1 * Math.cos(lng1) + b * cosLat2 * Math.cos(lng2);
            double y = a * cosLat1 * Math.sin(lng1) + b * cosLat2 * Math.sin(lng2);
            double z = a * Math.sin(lat1) + b * Math.sin(lat2);
            double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
            double lng = Math.atan2(y, x);
            return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        }
    }

    public static double signedArea(List<LatLng> points) {
        return ringArea(points, 6371009.0D);
    }

    private static double areaTerm(double tanLat, double lng, double prevTanLat, double prevLng) {
        double dl = lng - prevLng;
        double product = tanLat * prevTanLat;
        // Gives the signed area, on a unit sphere, of the triangle the edge forms with the pole,
        // from the two half-colatitude tangents and the longitude difference; summed over the
        // ring, these terms give the ring's area.
        return 2.0D * Math.atan2(product * Math.sin(dl), product * Math.cos(dl) + 1.0D);
    }

    private static double angularDistanceRad(double lat1, double lng1, double lat2, double lng2) {
        // Passes both latitudes and the longitude difference to GeoMath, then turns the result
        // back into a central angle in radians with haversineInverse.
        double hvDist = GeoMath.haversineDistance(lat1, lat2, lng1 - lng2);
        return GeoMath.haversineInverse(hvDist);
    }
}
