/*
 * Keeps one lazily created AdManager and a list of banner screens. refreshAds calls refreshAds on
 * each registered listener in registration order.
 */
package dg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that show a banner to rebuild it, e.g. when the network comes or goes.
 */
public class AdManager {
    private static AdManager instance;
    /**
     * Copy-on-write, so a listener may add or remove listeners while refreshAds loops over a
     * snapshot. addListener skips a listener already present, so each is called once per refresh.
     */
    private final List<AdVisibilityListener> listeners = new CopyOnWriteArrayList<>();

    public interface AdVisibilityListener {
        void refreshAds();
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void addListener(AdVisibilityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdVisibilityListener listener) {
        listeners.remove(listener);
    }

    public void refreshAds() {
        for (AdVisibilityListener listener : listeners) {
            listener.refreshAds();
        }
    }
}
