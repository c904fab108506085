/*
 * Stand-in for the maps kit's maps-utils clustering (not served here): holds the items and groups
 * them into clusters for a zoom level.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;

import java.util.Collection;
import java.util.List;

public interface Algorithm<T extends ClusterItem> {

    void addItem(T item);

    void removeItem(T item);

    void clearItems();

    Collection<T> getItems();

    List<Cluster<T>> getClusters(float zoom);
}
