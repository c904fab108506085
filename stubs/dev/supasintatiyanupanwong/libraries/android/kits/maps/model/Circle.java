/*
 * Stand-in for the maps kit (not served here): a circle recorded on a MapClient, keeping the centre,
 * radius (metres), fill and stroke its Options gave; remove() takes it off the client's list.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class Circle {

    private final MapClient client;
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private boolean visible = true;

    Circle(MapClient client, Options options) {
        this.client = client;
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * In this stub this only flips the flag that isVisible reads and nothing is drawn, whereas on
     * a real map it shows or hides the drawn circle.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        client.getCircles().remove(this);
    }

    public static final class Options {

        private LatLng center;
        private double radius;
        private int fillColor;
        private int strokeColor = 0xff000000;
        private float strokeWidth = 10f;

        public Options center(LatLng center) {
            this.center = center;
            return this;
        }

        public Options radius(double radius) {
            this.radius = radius;
            return this;
        }

        public Options fillColor(int color) {
            this.fillColor = color;
            return this;
        }

        public Options strokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        public Options strokeWidth(float width) {
            this.strokeWidth = width;
            return this;
        }
    }
}
