/*
 * Holds one lazily created instance and its refresh listeners. notifyListeners calls onRefresh on
 * each one, on the calling thread, in registration order.
 */
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered listeners that the remote news or update values changed.
 */
public class AppUpdateChecker {
    private static AppUpdateChecker instance;
    /**
     * Copy-on-write, so a listener that unregisters itself inside onRefresh does not disturb the
     * running loop. addListener refuses duplicates.
     */
    private final List<RefreshListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized AppUpdateChecker getInstance() {
        if (instance == null) {
            instance = new AppUpdateChecker();
        }
        return instance;
    }

    public void addListener(RefreshListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RefreshListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (RefreshListener listener : listeners) {
            listener.onRefresh();
        }
    }
}
