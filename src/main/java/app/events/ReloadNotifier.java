/*
 * Keeps one process-wide list of listeners and, when notifyReload runs, calls onReload on each of
 * them in the order they registered.
 */
package app.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered pages to load their content again, e.g. when the network comes back.
 */
public class ReloadNotifier {
    private static ReloadNotifier instance;
    /**
     * Iteration reads a snapshot of this list, so a listener may register or unregister others
     * inside onReload without breaking the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onReload();
    }

    public static synchronized ReloadNotifier getInstance() {
        if (instance == null) {
            instance = new ReloadNotifier();
        }
        return instance;
    }

    public void register(Listener listener) {
        // Skipping a listener that is already present keeps it from being called twice for one
        // reload.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyReload() {
        for (Listener listener : listeners) {
            listener.onReload();
        }
    }
}
