/*
 * Stand-in for the maps kit (not served here): a polygon recorded on a MapClient, keeping the
 * outline points, fill and stroke its Options gave; remove() takes it off the client's list.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn here and remove() only drops the polygon from the client's list, unlike the
 * maps kit, whose polygon appears on and leaves the shown map.
 */
public final class Polygon {

    private final MapClient client;
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    Polygon(MapClient client, Options options) {
        this.client = client;
        this.points = new ArrayList<>(options.points);
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
    }

    public List<LatLng> getPoints() {
        return points;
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

    public void remove() {
        client.getPolygons().remove(this);
    }

    public static final class Options {

        private final List<LatLng> points = new ArrayList<>();
        private int fillColor;
        private int strokeColor = 0xff000000;
        private float strokeWidth = 10f;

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
