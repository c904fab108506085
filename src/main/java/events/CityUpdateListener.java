package events;

/**
 * Hears about cities found by a search: world weather cities arrive through CityEventBus
 * (onCityUpdated), tide cities through UpdateNotifier (onCityAdded). A listener overrides the one
 * it needs.
 */
public interface CityUpdateListener {

    default void onCityUpdated(Object city) {
    }

    default void onCityAdded(Object city) {
    }
}
