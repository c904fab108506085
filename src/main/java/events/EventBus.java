/*
 * Keeps one lazily created bus of registered objects of any type, and each post method calls only
 * the listeners that implement the matching interface. Location searches share a running flag:
 * startUpdates sets it and calls onRefresh, and postLocation clears it before delivering, so
 * isRunning stays true until a location arrives.
 */
package events;

import android.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: screens register themselves and receive the events of the listener
 * interfaces they implement.
 */
public class EventBus {
    private static EventBus instance;
    /**
     * Copy-on-write, so a listener may unregister during a delivery loop. One object can implement
     * several listener interfaces and receive each kind of event.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a write in startUpdates or postLocation is seen by isRunning on any thread.
     */
    private volatile boolean running;

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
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

    /**
     * True while a location listener is registered.
     */
    public boolean isRegistered() {
        for (Object listener : listeners) {
            if (listener instanceof LocationListener) {
                return true;
            }
        }
        return false;
    }

    /**
     * True from startUpdates until the next location is posted.
     */
    public boolean isRunning() {
        return running;
    }

    public void startUpdates() {
        running = true;
        for (Object listener : listeners) {
            if (listener instanceof LocationListener) {
                ((LocationListener) listener).onRefresh();
            }
        }
    }

    public void postLocation(Location location) {
        // Cleared before the loop, so a listener that checks isRunning in onLocationChanged
        // already sees false.
        running = false;
        for (Object listener : listeners) {
            if (listener instanceof LocationListener) {
                ((LocationListener) listener).onLocationChanged(location);
            }
        }
    }

    /**
     * Tells every interruptible screen to stop.
     */
    public void reset() {
        for (Object listener : listeners) {
            if (listener instanceof EventListener) {
                ((EventListener) listener).onInterrupt();
            }
        }
    }

    public void notifyMapTypeChanged() {
        for (Object listener : listeners) {
            if (listener instanceof MapTypeListener) {
                ((MapTypeListener) listener).onMapTypeChanged();
            }
        }
    }
}
