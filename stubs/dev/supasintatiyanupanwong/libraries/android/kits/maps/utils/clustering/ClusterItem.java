/*
 * Stand-in for the maps kit's maps-utils clustering (not served here): an item a ClusterManager
 * places on the map by its position.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
