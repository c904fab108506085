/*
 * Stores a latitude and longitude in degrees and measures the distance from this point to another
 * with Vincenty's inverse method on the WGS-84 ellipsoid. distanceTo fetches the calling thread's
 * own VincentyResult from a ThreadLocal, compares the four query coordinates with the values saved
 * in it, and calls computeInverse only when any of them differs. computeInverse iterates the
 * longitude on the auxiliary sphere until it settles, then writes the distance, both bearings and
 * the input coordinates back into that same result object, which later calls on the same thread
 * reuse.
 */
package app.model2;

public class GeoPoint {
    private double latitude;
    private double longitude;

    // Cache to avoid repeated calculations for the same pair of points
    private static final ThreadLocal<VincentyResult> resultCache = new ThreadLocal<VincentyResult>() {
        @Override
        protected VincentyResult initialValue() {
            return new VincentyResult();
        }
    };

    private static class VincentyResult {
        public double lat1Rad = 0.0;
        public double lon1Rad = 0.0;
        public double lat2Rad = 0.0;
        public double lon2Rad = 0.0;
        public float distanceMeters = 0f;
        public float initialBearing = 0f;
        public float finalBearing = 0f;
    }

    public GeoPoint() {}

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Distance in meters to the destination, using the Vincenty formula
     * on the WGS-84 ellipsoid
     */
    public float distanceTo(GeoPoint destination) {
        // Check if we have a cached result
        VincentyResult result = resultCache.get();
        
        // Any single mismatch forces a full recompute. On a thread's first call every saved field
        // is 0.0, so a query with all four coordinates at 0 returns the initial distance of 0
        // without computing, which is also the true distance. A null destination throws
        // NullPointerException here.
        if (this.latitude != result.lat1Rad || this.longitude != result.lon1Rad || 
            destination.getLatitude() != result.lat2Rad || destination.getLongitude() != result.lon2Rad) {
            // Calculate distance using Vincenty formula
            computeInverse(
                this.latitude, this.longitude,
                destination.getLatitude(), destination.getLongitude(),
                result
            );
        }
        
        return result.distanceMeters;
    }

    /**
     * Helper method to compute the inverse Vincenty problem
     * This calculates distance, initial bearing, and final bearing between two points
     */
    private static void computeInverse(double lat1, double lon1, double lat2, double lon2, VincentyResult result) {
        // Convert degrees to radians
        double lat1Rad = lat1 * 0.017453292519943295;
        double lat2Rad = lat2 * 0.017453292519943295;
        double lon1Rad = lon1 * 0.017453292519943295;
        double lon2Rad = 0.017453292519943295 * lon2;

        double L = lon2Rad - lon1Rad; // difference in longitude
        // Reduced latitudes; 0.996647189328169 is (1 - f) of the WGS-84 ellipsoid
        double U1 = Math.atan(Math.tan(lat1Rad) * 0.996647189328169);
        double U2 = Math.atan(0.996647189328169 * Math.tan(lat2Rad));
        
        double cosU1 = Math.cos(U1);
        double cosU2 = Math.cos(U2);
        double sinU1 = Math.sin(U1);
        double sinU2 = Math.sin(U2);
        double cosU1cosU2 = cosU1 * cosU2;
        double sinU1sinU2 = sinU1 * sinU2;
        
        // lambda starts as the plain longitude difference and is refined on each pass; the other
        // values live outside the loop because the distance and bearings after it use the last
        // pass's values.
        double lambda = L;
        double sigma = 0.0;
        double deltaSigma = 0.0;
        double cosLambda = 0.0;
        double A = 0.0;
        double sinLambda = 0.0;
        
        // At most 20 iterations
        for (int iter = 0; iter < 20; iter++) {
            cosLambda = Math.cos(lambda);
            sinLambda = Math.sin(lambda);
            
            double t1 = cosU2 * sinLambda;
            double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            double sinSigma = Math.sqrt(t1 * t1 + t2 * t2);
            
            double cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            
            double sinAlpha = sinSigma == 0.0 ? 0.0 : cosU1cosU2 * sinLambda / sinSigma;
            double cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
            
            // cosSqAlpha is 0 when both points lie on the equator; cos2SigmaM is then taken as 0
            // instead of dividing by zero.
            double cos2SigmaM = cosSqAlpha == 0.0 ? 0.0 : cosSigma - sinU1sinU2 * 2.0 / cosSqAlpha;
            
            double uSq = 0.006739496756586903 * cosSqAlpha;
            A = uSq / 16384.0 * (((320.0 - 175.0 * uSq) * uSq + -768.0) * uSq + 4096.0) + 1.0;
            double B = uSq / 1024.0 * (uSq * ((74.0 - 47.0 * uSq) * uSq + -128.0) + 256.0);
            double C = 0.00020955066698943685 * cosSqAlpha * ((4.0 - cosSqAlpha * 3.0) * 0.0033528106718309896 + 4.0);
            double cos2SigmaMSq = cos2SigmaM * cos2SigmaM;
            deltaSigma = B * sinSigma * (cos2SigmaM + B / 4.0
                    * ((cos2SigmaMSq * 2.0 + -1.0) * cosSigma - B / 6.0 * cos2SigmaM * (sinSigma * 4.0 * sinSigma + -3.0) * (cos2SigmaMSq * 4.0 + -3.0)));
            
            // Example: two points on the equator one degree apart. U1 = U2 = 0, so sigma equals
            // lambda, sinAlpha = 1, cosSqAlpha = 0, A = 1, B = 0 and C = 0; each pass gives
            // lambdaNext = L + f * lambda, which settles in about six passes at L / (1 - f). The
            // distance is then 6356752.3142 * L / (1 - f), about 111,319 m, and the initial
            // bearing is 90 degrees.
            double lambdaNext = L + (1.0 - C) * 0.0033528106718309896 * sinAlpha
                    * (sigma + sinSigma * C * (cos2SigmaM + C * cosSigma * (2.0 * cos2SigmaM * cos2SigmaM + -1.0)));
            
            // Check for convergence
            if (Math.abs((lambdaNext - lambda) / lambdaNext) < 1e-12) {
                break;
            }
            
            lambda = lambdaNext;
        }
        
        // Geodesic distance in meters (6356752.3142 is the semi-minor axis)
        result.distanceMeters = (float) (6.3567523142E06 * A * (sigma - deltaSigma));
        
        // Compute initial and final bearings in degrees
        double cosU1sinU2 = sinU2 * cosU1;
        
        // atan2 yields radians between -pi and pi, which are then scaled to degrees; the inner
        // float cast drops precision before the multiplication.
        result.initialBearing = (float) ((float) Math.atan2(
            cosU2 * sinLambda,
            cosU1sinU2 - sinU1 * cosU2 * cosLambda
        ) * 57.29577951308232);
        
        result.finalBearing = (float) ((float) Math.atan2(
            cosU1 * sinLambda,
            -sinU1 * cosU2 + cosU1sinU2 * cosLambda
        ) * 57.29577951308232);
        
        // Save the input coordinates for cache comparison
        result.lat1Rad = lat1Rad;
        result.lat2Rad = lat2Rad;
        result.lon1Rad = lon1Rad;
        result.lon2Rad = lon2Rad;
    }
}
