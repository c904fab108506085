/*
 * Stand-in for the maps kit's maps-utils MarkerManager (not served here): keeps markers in
 * collections, each with its own info window adapter and info window click listener. Set on the
 * MapClient as its InfoWindowAdapter / OnInfoWindowClickListener, it hands each marker's window and
 * clicks to the collection that holds the marker.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.collections;

import android.view.View;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MarkerManager implements MapClient.InfoWindowAdapter, MapClient.OnInfoWindowClickListener {

    private final MapClient map;
    private final List<Collection> collections = new ArrayList<>();

    /**
     * Unlike the maps-utils MarkerManager, this constructor registers nothing on the map, so the
     * caller must set the manager as the map's info window adapter and click listener.
     */
    public MarkerManager(MapClient map) {
        this.map = map;
    }

    public Collection newCollection() {
        Collection collection = new Collection();
        collections.add(collection);
        return collection;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection collection = collectionOf(marker);
        return collection != null && collection.infoWindowAdapter != null
                ? collection.infoWindowAdapter.getInfoWindow(marker) : null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection collection = collectionOf(marker);
        return collection != null && collection.infoWindowAdapter != null
                ? collection.infoWindowAdapter.getInfoContents(marker) : null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Collection collection = collectionOf(marker);
        if (collection != null && collection.onInfoWindowClickListener != null) {
            collection.onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private Collection collectionOf(Marker marker) {
        for (Collection collection : collections) {
            if (collection.markers.contains(marker)) return collection;
        }
        return null;
    }

    public class Collection {

        private final List<Marker> markers = new ArrayList<>();
        private MapClient.InfoWindowAdapter infoWindowAdapter;
        private MapClient.OnInfoWindowClickListener onInfoWindowClickListener;

        public Marker addMarker(Marker.Options options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            return marker;
        }

        /**
         * The marker is removed from the map even if this collection does not hold it, unlike
         * maps-utils, which removes only its own markers and returns whether it did.
         */
        public void remove(Marker marker) {
            markers.remove(marker);
            marker.remove();
        }

        public void clear() {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        public List<Marker> getMarkers() {
            return markers;
        }

        public void setInfoWindowAdapter(MapClient.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }

        public void setOnInfoWindowClickListener(MapClient.OnInfoWindowClickListener listener) {
            onInfoWindowClickListener = listener;
        }
    }
}
