package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * COVID pin bus: the country detail posts a country as pinned or unpinned, and every registered
 * StatusListener (the country list) hears it.
 */
public class EventBus3 {
    private static EventBus3 instance;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public static synchronized EventBus3 getInstance() {
        if (instance == null) {
            instance = new EventBus3();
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
            if (listener instanceof StatusListener) {
                ((StatusListener) listener).onCountryRead(data);
            }
        }
    }

    public void unpin(Object data) {
        for (Object listener : listeners) {
            if (listener instanceof StatusListener) {
                ((StatusListener) listener).onCountryUnread(data);
            }
        }
    }
}
