/*
 * Stand-in for the maps kit's maps-utils DefaultClusterRenderer (not served here): on each new set
 * of clusters it takes the old markers off and adds, through the ClusterManager's marker
 * collections, one marker per cluster that shouldRenderAsCluster accepts (icon: the item count drawn
 * by IconGenerator) and one marker per item of the others (position, title, snippet from the item),
 * calling the onBefore...Rendered / on...Rendered hooks around each. It remembers which item or
 * cluster each marker stands for.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view;

import android.content.Context;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.ui.IconGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {

    private final Context context;
    private final ClusterManager<T> clusterManager;
    private final Map<Marker, T> itemsByMarker = new HashMap<>();
    private final Map<Marker, Cluster<T>> clustersByMarker = new HashMap<>();

    public DefaultClusterRenderer(Context context, MapClient map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.clusterManager = clusterManager;
    }

    public void onClustersChanged(List<Cluster<T>> clusters) {
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        itemsByMarker.clear();
        clustersByMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                Marker.Options options = new Marker.Options().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = clusterManager.getClusterMarkerCollection().addMarker(options);
                clustersByMarker.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    Marker.Options options = new Marker.Options().position(item.getPosition())
                            .title(item.getTitle()).snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = clusterManager.getMarkerCollection().addMarker(options);
                    itemsByMarker.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > 1;
    }

    protected void onBeforeClusterItemRendered(T item, Marker.Options markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, Marker.Options markerOptions) {
        markerOptions.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(
                new IconGenerator(context).makeIcon(String.valueOf(cluster.getSize()))));
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    /** The item a marker stands for, null for a cluster's or another marker. */
    public T getClusterItem(Marker marker) {
        return itemsByMarker.get(marker);
    }

    /** The cluster a marker stands for, null for an item's or another marker. */
    public Cluster<T> getCluster(Marker marker) {
        return clustersByMarker.get(marker);
    }

    public Marker getMarker(T item) {
        for (Map.Entry<Marker, T> entry : itemsByMarker.entrySet()) {
            if (entry.getValue() == item) return entry.getKey();
        }
        return null;
    }
}
