package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a tide city, with the tables fetched by ActivityGetTideForecast, to the registered
 * listeners (the tide city list), which save and show it.
 */
public class UpdateNotifier {
    private static UpdateNotifier instance;
    private final List<CityUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized UpdateNotifier getInstance() {
        if (instance == null) {
            instance = new UpdateNotifier();
        }
        return instance;
    }

    public void addListener(CityUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CityUpdateListener listener) {
        listeners.remove(listener);
    }

    public void publish(Object city) {
        for (CityUpdateListener listener : listeners) {
            listener.onCityAdded(city);
        }
    }
}
