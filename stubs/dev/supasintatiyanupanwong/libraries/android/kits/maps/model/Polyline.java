/*
 * Stand-in for the maps kit (not served here): a polyline recorded on a MapClient, keeping the
 * points, width and colour its Options gave; remove() takes it off the client's list.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn here and setVisible() only stores the flag, unlike the maps kit, whose polyline
 * shows, hides and leaves the map.
 */
public final class Polyline {

    private final MapClient client;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private boolean visible = true;

    Polyline(MapClient client, Options options) {
        this.client = client;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        client.getPolylines().remove(this);
    }

    public static final class Options {

        private final List<LatLng> points = new ArrayList<>();
        private float width = 10f;
        private int color = 0xff000000;

        public Options add(LatLng point) {
            points.add(point);
            return this;
        }

        public Options addAll(Iterable<LatLng> more) {
            for (LatLng point : more) {
                points.add(point);
            }
            return this;
        }

        public Options width(float width) {
            this.width = width;
            return this;
        }

        public Options color(int color) {
            this.color = color;
            return this;
        }
    }
}
