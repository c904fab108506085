/*
 * Stand-in for the maps kit's maps-utils ClusterManager (not served here): keeps the items added (in
 * its Algorithm) and, on cluster() - which onCameraIdle() runs - groups them for the camera's zoom
 * and hands the clusters to its DefaultClusterRenderer, which adds one marker per cluster or item to
 * the MapClient. As the map's marker click listener it passes a click on an item's marker to the
 * OnClusterItemClickListener. When made, it sets its MarkerManager on the map as info window adapter
 * and info window click listener, so the marker collections' own adapter and listener are used.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering;

import android.content.Context;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo.Algorithm;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo.GridBasedAlgorithm;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.collections.MarkerManager;

public class ClusterManager<T extends ClusterItem>
        implements MapClient.OnCameraIdleListener, MapClient.OnMarkerClickListener {

    private final MapClient map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private Algorithm<T> algorithm = new GridBasedAlgorithm<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, MapClient map) {
        this.map = map;
        this.markerManager = new MarkerManager(map);
        this.markers = markerManager.newCollection();
        this.clusterMarkers = markerManager.newCollection();
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        map.setInfoWindowAdapter(markerManager);
        map.setOnInfoWindowClickListener(markerManager);
    }

    public void addItem(T item) {
        algorithm.addItem(item);
    }

    public void removeItem(T item) {
        algorithm.removeItem(item);
    }

    public void clearItems() {
        algorithm.clearItems();
    }

    /** The items kept are moved to the new algorithm. */
    public void setAlgorithm(Algorithm<T> algorithm) {
        for (T item : this.algorithm.getItems()) {
            algorithm.addItem(item);
        }
        this.algorithm = algorithm;
    }

    public Algorithm<T> getAlgorithm() {
        return algorithm;
    }

    /** The markers drawn by the renderer before are taken off the map. */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        markers.clear();
        clusterMarkers.clear();
        this.renderer = renderer;
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    /** The collection that holds the single items' markers. */
    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    /** The collection that holds the clusters' markers. */
    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    /** Groups the items for the camera's zoom and redraws them. */
    public void cluster() {
        renderer.onClustersChanged(algorithm.getClusters(map.getCameraPosition().getZoom()));
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        return item != null && onClusterItemClickListener != null
                && onClusterItemClickListener.onClusterItemClick(item);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {

        boolean onClusterItemClick(T item);
    }
}
