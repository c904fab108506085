/*
 * Stand-in for the maps kit's maps-utils clustering (not served here): puts items in square grid
 * cells of 100 px at the zoom level; each non-empty cell is one cluster at its cell's centre.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GridBasedAlgorithm<T extends ClusterItem> extends ScreenDistanceAlgorithm<T> {

    @Override
    public List<Cluster<T>> getClusters(float zoom) {
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : getItems()) {
            double[] px = pixels(item.getPosition(), zoom);
            String cell = (long) Math.floor(px[0] / CLUSTER_PX) + ":" + (long) Math.floor(px[1] / CLUSTER_PX);
            cells.computeIfAbsent(cell, key -> new ArrayList<>()).add(item);
        }
        List<Cluster<T>> clusters = new ArrayList<>();
        for (List<T> cell : cells.values()) {
            double lat = 0;
            double lng = 0;
            for (T item : cell) {
                lat += item.getPosition().getLatitude();
                lng += item.getPosition().getLongitude();
            }
            StaticCluster<T> cluster = new StaticCluster<>(new LatLng(lat / cell.size(), lng / cell.size()));
            for (T item : cell) {
                cluster.add(item);
            }
            clusters.add(cluster);
        }
        return clusters;
    }
}
