/*
 * Stand-in for the maps kit (not served here): a south-west / north-east box of LatLng, with a
 * Builder that grows the box over the points it is given.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class LatLngBounds {

    private final LatLng southwest;
    private final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.getLatitude() + northeast.getLatitude()) / 2d,
                (southwest.getLongitude() + northeast.getLongitude()) / 2d);
    }

    /**
     * Plain west-to-east longitude range, unlike Google Maps, whose bounds may cross the 180th
     * meridian.
     */
    public boolean contains(LatLng point) {
        return point.getLatitude() >= southwest.getLatitude() && point.getLatitude() <= northeast.getLatitude()
                && point.getLongitude() >= southwest.getLongitude() && point.getLongitude() <= northeast.getLongitude();
    }

    @Override
    public String toString() {
        return "LatLngBounds(" + southwest + ", " + northeast + ")";
    }

    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            // Plain minimum and maximum longitude, unlike Google Maps, whose builder may span the
            // 180th meridian.
            south = Math.min(south, point.getLatitude());
            north = Math.max(north, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
            return this;
        }

        /**
         * @throws IllegalStateException when no point was included.
         */
        public LatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
