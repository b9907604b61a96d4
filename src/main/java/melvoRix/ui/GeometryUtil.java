/*
 * Spherical tests on coordinates in radians, which go straight into Math.sin and Math.cos, built
 * on MathUtil helpers. intersects decides whether the third point lies within tolerance of the
 * stretch between the first two. It accepts when either end is close enough and rejects when a
 * cross term derived from angleTerm exceeds tolerance; otherwise it checks where the point falls
 * along the stretch. isCrossingAngle tells whether a point lies on or north of a segment that
 * starts at longitude 0. encodeSignedLong appends a signed number to a buffer as printable 5-bit
 * chunks.
 */
package melvoRix.ui;

public class GeometryUtil {
    public static final double TOLERANCE = 0.1D;

    public static boolean intersects(double p0X, double p0Y, double p1X, double p1Y, double p2X, double p2Y, double tolerance) {
        // All three distances come from MathUtil.haversineDistance, so tolerance must be in the
        // same units as its result; p2 is the point tested, and p0 and p1 are the ends.
        double dist1 = MathUtil.haversineDistance(p0X, p2X, p0Y - p2Y);
        if (dist1 <= tolerance) {
            return true;
        } else {
            double dist2 = MathUtil.haversineDistance(p1X, p2X, p1Y - p2Y);
            if (dist2 <= tolerance) {
                return true;
            } else {
                // angleTerm feeds, together with dist1, the MathUtil steps that produce crossTerm,
                // which must not exceed tolerance.
                double angleFactor = angleTerm(p0X, p0Y, p1X, p1Y, p2X, p2Y);
                double scaledTerm = MathUtil.sqrtProductTimesTwo(dist1) * angleFactor;
                double crossTerm = MathUtil.haversineInverseTerm(scaledTerm);
                if (crossTerm > tolerance) {
                    return false;
                } else {
                    double baseDistance = MathUtil.haversineDistance(p0X, p1X, p0Y - p1Y);
                    // Example: baseDistance 0.2 and crossTerm 0.05 give (1 - 0.4) * 0.05 + 0.2 =
                    // 0.23, so p2 is rejected if either end distance exceeds 0.23.
                    double thresholdStart = (1.0D - baseDistance * 2.0D) * crossTerm + baseDistance;
                    if (!(dist1 > thresholdStart) && !(dist2 > thresholdStart)) {
                        // Below 0.74 the test accepts here; otherwise both distances are rescaled
                        // by 1 - 2 * crossTerm and MathUtil.overlapTerm decides.
                        if (baseDistance < 0.74D) {
                            return true;
                        } else {
                            double scale = 1.0D - 2.0D * crossTerm;
                            double factorA = (dist1 - crossTerm) / scale;
                            double factorB = (dist2 - crossTerm) / scale;
                            return MathUtil.overlapTerm(factorA, factorB) > 0.0D;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Forms one 2D vector for p2 and one for p1, both relative to p0, and returns their cross
     * product divided by the product of their lengths: the sine of the signed angle between them,
     * within [-1, 1] up to rounding. If either vector has zero length it returns 1.
     */
    private static double angleTerm(double p0X, double p0Y, double p1X, double p1Y, double p2X, double p2Y) {
        double sinP0X = Math.sin(p0X);
        double cosP1X = Math.cos(p1X);
        double cosP2X = Math.cos(p2X);
        double deltaY1 = p2Y - p0Y;
        double deltaY2 = p1Y - p0Y;
        double sinDeltaY1 = Math.sin(deltaY1);
        double sinDeltaY2 = Math.sin(deltaY2);
        double termX1 = sinDeltaY1 * cosP2X;
        double termX2 = sinDeltaY2 * cosP1X;
        double termY1 = Math.sin(p2X - p0X) + 2.0D * sinP0X * cosP2X * MathUtil.haversine(deltaY1);
        double termY2 = Math.sin(p1X - p0X) + 2.0D * sinP0X * cosP1X * MathUtil.haversine(deltaY2);
        double denominatorSquared = (termX1 * termX1 + termY1 * termY1) * (termX2 * termX2 + termY2 * termY2);
        return denominatorSquared <= 0.0D ? 1.0D : (termX1 * termY2 - termY1 * termX2) / Math.sqrt(denominatorSquared);
    }

    public static boolean isCrossingAngle(double startLat, double endLat, double deltaLon, double pointLat, double pointLon, boolean useTangent) {
        // pointLon must lie in [0, deltaLon) when deltaLon is positive, or in [deltaLon, 0) when
        // it is negative; with deltaLon 0.4, both 0.5 and -0.1 are rejected. With deltaLon 0 every
        // pointLon is rejected, so the divisions by deltaLon below never see zero.
        if (pointLon >= 0.0D && pointLon >= deltaLon || pointLon < 0.0D && pointLon < deltaLon) {
            return false;
        } else if (pointLat <= -1.5707963267948966D) {
            return false;
        } else if (!(startLat <= -1.5707963267948966D) && !(endLat <= -1.5707963267948966D)
                && !(startLat >= 1.5707963267948966D) && !(endLat >= 1.5707963267948966D)) {
            if (deltaLon <= -3.141592653589793D) {
                return false;
            } else {
                // Latitude interpolated linearly by longitude, used to settle some cases without
                // tan or mercatorY; startLat 0, endLat 0.2, deltaLon 0.4 and pointLon 0.1 give
                // targetLat 0.02 / 0.4 = 0.05.
                double targetLat = ((deltaLon - pointLon) * startLat + endLat * pointLon) / deltaLon;
                if (startLat >= 0.0D && endLat >= 0.0D && pointLat < targetLat) {
                    return false;
                } else if (startLat <= 0.0D && endLat <= 0.0D && pointLat >= targetLat) {
                    return true;
                } else if (pointLat >= 1.5707963267948966D) {
                    return true;
                } else {
                    boolean crossing;
                    if (useTangent) {
                        crossing = Math.tan(pointLat) >= tanInterpolate(startLat, endLat, deltaLon, pointLon);
                    } else {
                        crossing = MathUtil.mercatorY(pointLat) >= mercatorInterpolate(startLat, endLat, deltaLon, pointLon);
                    }

                    return crossing;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * With the segment starting at longitude 0, this is the tangent of the latitude of the great
     * circle through both ends at longitude lon.
     */
    private static double tanInterpolate(double startLat, double endLat, double deltaLon, double lon) {
        return (Math.tan(startLat) * Math.sin(deltaLon - lon) + Math.tan(endLat) * Math.sin(lon)) / Math.sin(deltaLon);
    }

    /**
     * Interpolates MathUtil.mercatorY of the two ends linearly by longitude, so the segment is
     * straight in that space.
     */
    private static double mercatorInterpolate(double startLat, double endLat, double deltaLon, double lon) {
        return (MathUtil.mercatorY(startLat) * (deltaLon - lon) + MathUtil.mercatorY(endLat) * lon) / deltaLon;
    }

    /**
     * Shifting left and inverting negatives puts the sign in the lowest bit, so 1 becomes 2 and -1
     * becomes 1. Each 5-bit group gets 32 added while more follow, then 63 to make it printable:
     * 17 becomes 34, written as 'a' (2 + 32 + 63) and then '@' (1 + 63).
     */
    public static void encodeSignedLong(long value, StringBuffer buffer) {
        long encodedValue = value << 1;
        if (value < 0L) {
            encodedValue ^= -1L;
        }

        while(encodedValue >= 32L) {
            long chunk = (32L | 31L & encodedValue) + 63L;
            buffer.append(Character.toChars((int)chunk));
            encodedValue >>= 5;
        }

        long finalChunk = encodedValue + 63L;
        buffer.append(Character.toChars((int)finalChunk));
    }
}
