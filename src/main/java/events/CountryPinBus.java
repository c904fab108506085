/*
 * Keeps one lazily created bus whose listener list accepts any object. pin and unpin deliver the
 * data only to entries that implement CountryPinListener and pass over the rest.
 */
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * COVID pin bus: the country detail posts a country as pinned or unpinned, and every registered
 * CountryPinListener (the country list) hears it.
 */
public class CountryPinBus {
    private static CountryPinBus instance;
    /**
     * Typed as Object, so registration needs no interface check. register ignores an object
     * already in the list.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public static synchronized CountryPinBus getInstance() {
        if (instance == null) {
            instance = new CountryPinBus();
        }
        return instance;
    }

    public void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void pin(Object data) {
        for (Object listener : listeners) {
            if (listener instanceof CountryPinListener) {
                ((CountryPinListener) listener).onCountryPinned(data);
            }
        }
    }

    /**
     * Walks the same copy-on-write list as pin, calling onCountryUnpinned in registration order on
     * the caller's thread.
     */
    public void unpin(Object data) {
        for (Object listener : listeners) {
            if (listener instanceof CountryPinListener) {
                ((CountryPinListener) listener).onCountryUnpinned(data);
            }
        }
    }
}
