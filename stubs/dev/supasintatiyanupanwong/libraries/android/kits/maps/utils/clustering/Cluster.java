/*
 * Stand-in for the maps kit's maps-utils clustering (not served here): a group of items drawn as one
 * marker at its position.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
