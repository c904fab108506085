package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a world weather city, fetched by ActivityGetWorldWeatherForecast, to the registered
 * listeners (the world weather list), which save and show it.
 */
public class CityEventBus {
    private static CityEventBus instance;
    private final List<CityUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized CityEventBus getInstance() {
        if (instance == null) {
            instance = new CityEventBus();
        }
        return instance;
    }

    public void register(CityUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(CityUpdateListener listener) {
        listeners.remove(listener);
    }

    public void publish(Object city) {
        for (CityUpdateListener listener : listeners) {
            listener.onCityUpdated(city);
        }
    }
}
