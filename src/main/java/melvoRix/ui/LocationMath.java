/*
 * Tests a LatLng against a vertex list. containsLocation counts how many edges a ray from the
 * point crosses, and an odd count means inside. The edge and polyline checks all go through
 * isNear, which compares haversines of distances with the haversine of the tolerance. Only the
 * crossing test uses the geodesic flag.
 */
package melvoRix.ui;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Where a point lies against a polygon or a polyline on the earth: inside it, or within a
 * tolerance in metres of its path (an open polyline) or its edge (the closed polygon).
 */
public class LocationMath {

    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        int size = polygon.size();
        // An empty polygon contains no point.
        if (size == 0) {
            return false;
        }
        double lat3 = Math.toRadians(point.latitude);
        double lng3 = Math.toRadians(point.longitude);
        // Starting from the last vertex makes the closing edge, last to first, the first edge
        // tested.
        LatLng prev = polygon.get(size - 1);
        double lat1 = Math.toRadians(prev.latitude);
        double lng1 = Math.toRadians(prev.longitude);
        int crossings = 0;
        for (LatLng next : polygon) {
            // Wrapping to [-π, π] keeps edges across the antimeridian small: with the point at
            // -179° and the vertex at 179°, -358° wraps to 2°.
            double dLng3 = MathUtil.wrap(lng3 - lng1, -Math.PI, Math.PI);
            // A point exactly on a vertex counts as inside.
            if (lat3 == lat1 && dLng3 == 0) {
                return true;
            }
            double lat2 = Math.toRadians(next.latitude);
            double lng2 = Math.toRadians(next.longitude);
            if (GeometryUtil.isCrossingAngle(lat1, lat2, MathUtil.wrap(lng2 - lng1, -Math.PI, Math.PI), lat3, dLng3, geodesic)) {
                crossings++;
            }
            lat1 = lat2;
            lng1 = lng2;
        }
        // An odd count means inside: with 3 crossings, 3 & 1 is 1, so the result is true.
        return (crossings & 1) != 0;
    }

    public static boolean isOnEdge(LatLng point, List<LatLng> polygon, boolean geodesic) {
        return isOnEdgeWithin(point, polygon, geodesic, GeometryUtil.TOLERANCE);
    }

    public static boolean isOnEdgeWithin(LatLng point, List<LatLng> polygon, boolean geodesic, double tolerance) {
        return isNear(point, polygon, true, tolerance);
    }

    public static boolean isOnPolyline(LatLng point, List<LatLng> polyline, boolean geodesic) {
        return isOnPolylineWithin(point, polyline, geodesic, GeometryUtil.TOLERANCE);
    }

    public static boolean isOnPolylineWithin(LatLng point, List<LatLng> polyline, boolean geodesic, double tolerance) {
        return isNear(point, polyline, false, tolerance);
    }

    /** Whether the point is within the tolerance of a segment, measured along great circles. */
    private static boolean isNear(LatLng point, List<LatLng> path, boolean closed, double tolerance) {
        int size = path.size();
        if (size == 0) {
            return false;
        }
        // Dividing metres by the earth's radius gives an angle. Taking its haversine lets each
        // segment's distance be compared without inverting the haversine.
        double havTolerance = MathUtil.haversine(tolerance / MathUtil.EARTH_RADIUS);
        double lat3 = Math.toRadians(point.latitude);
        double lng3 = Math.toRadians(point.longitude);
        // A closed path starts at its last vertex so the closing segment is checked. An open one
        // starts at index 0, and the loop then begins at 1.
        LatLng prev = path.get(closed ? size - 1 : 0);
        double lat1 = Math.toRadians(prev.latitude);
        double lng1 = Math.toRadians(prev.longitude);
        // For an open path, or a single vertex, the first vertex is also tested as a point by
        // itself.
        if (size == 1 || !closed && size > 0) {
            if (MathUtil.haversineDistance(lat1, lat3, lng1 - lng3) <= havTolerance) {
                return true;
            }
        }
        for (int i = closed ? 0 : 1; i < size; i++) {
            LatLng next = path.get(i);
            double lat2 = Math.toRadians(next.latitude);
            double lng2 = Math.toRadians(next.longitude);
            if (GeometryUtil.intersects(lat1, lng1, lat2, lng2, lat3, lng3, havTolerance)) {
                return true;
            }
            lat1 = lat2;
            lng1 = lng2;
        }
        return false;
    }
}
