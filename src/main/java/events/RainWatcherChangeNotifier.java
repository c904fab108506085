/*
 * Holds one lazily created notifier. notifyChanged calls onRainWatcherChanged, with no argument,
 * on each registered listener, on the calling thread and in registration order.
 */
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the rain watcher screens that "rain_watcher_coverage" or "rain_watcher_opacity" changed.
 * Posted by ActivitySetting after the new value is stored.
 */
public class RainWatcherChangeNotifier {
    private static RainWatcherChangeNotifier instance;
    /**
     * Copy-on-write, so registering or unregistering inside a callback does not disturb the loop
     * in progress. register refuses a listener already present.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onRainWatcherChanged();
    }

    public static synchronized RainWatcherChangeNotifier getInstance() {
        if (instance == null) {
            instance = new RainWatcherChangeNotifier();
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

    public void notifyChanged() {
        for (Listener listener : listeners) {
            listener.onRainWatcherChanged();
        }
    }
}
