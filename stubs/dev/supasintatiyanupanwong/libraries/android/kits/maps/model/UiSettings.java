/*
 * Stand-in for the maps kit (not served here): the map's UI switches, kept as set.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

/**
 * Only stores the switches; in the maps kit they change the shown map's controls and gestures.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled;
    private boolean mapToolbarEnabled = true;
    private boolean allGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }
}
