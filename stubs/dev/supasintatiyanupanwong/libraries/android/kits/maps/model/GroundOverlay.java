/*
 * Stand-in for the maps kit (not served here): an image laid over a LatLngBounds, recorded on a
 * MapClient with the image and transparency its Options gave; remove() takes it off the client's
 * list.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class GroundOverlay {

    private final MapClient client;
    private final LatLngBounds bounds;
    private final BitmapDescriptor image;
    private final float transparency;

    GroundOverlay(MapClient client, Options options) {
        this.client = client;
        this.bounds = options.bounds;
        this.image = options.image;
        this.transparency = options.transparency;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public float getTransparency() {
        return transparency;
    }

    public void remove() {
        client.getGroundOverlays().remove(this);
    }

    public static final class Options {

        private LatLngBounds bounds;
        private BitmapDescriptor image;
        private float transparency;

        public Options positionFromBounds(LatLngBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Options image(BitmapDescriptor image) {
            this.image = image;
            return this;
        }

        public Options transparency(float transparency) {
            this.transparency = transparency;
            return this;
        }
    }
}
