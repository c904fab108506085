package events;

import android.location.Location;

/**
 * Receives the device location that app.core.LocationFinder finds.
 */
public interface LocationListener {
    void onLocationChanged(Location location);

    /**
     * A location search has started (EventBus.startUpdates).
     */
    default void onRefresh() {
    }
}
