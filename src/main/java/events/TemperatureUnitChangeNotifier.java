package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that show temperatures that "settings_weather_temp_unit" changed. Posted by
 * ActivitySetting off the main thread, after the new unit is stored; listeners post their redraw to
 * the main looper.
 */
public class TemperatureUnitChangeNotifier {
    private static TemperatureUnitChangeNotifier instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onDataChanged(boolean isCelsius);
    }

    public static synchronized TemperatureUnitChangeNotifier getInstance() {
        if (instance == null) {
            instance = new TemperatureUnitChangeNotifier();
        }
        return instance;
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(boolean isCelsius) {
        for (Listener listener : listeners) {
            listener.onDataChanged(isCelsius);
        }
    }
}
