/*
 * Stand-in for the maps kit's maps-utils clustering (not served here): keeps the items in order and
 * works out their Web Mercator pixel positions at a zoom level (256 px world at zoom 0); the
 * algorithms below group by those positions.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

abstract class ScreenDistanceAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    /** Items closer than this many pixels share a cluster. */
    static final double CLUSTER_PX = 100;

    private final List<T> items = new ArrayList<>();

    @Override
    public void addItem(T item) {
        items.add(item);
    }

    @Override
    public void removeItem(T item) {
        items.remove(item);
    }

    @Override
    public void clearItems() {
        items.clear();
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }

    static double[] pixels(LatLng position, float zoom) {
        double world = 256d * Math.pow(2, zoom);
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, position.getLatitude())));
        double x = (position.getLongitude() + 180d) / 360d * world;
        double y = (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2 * world;
        return new double[]{x, y};
    }
}
