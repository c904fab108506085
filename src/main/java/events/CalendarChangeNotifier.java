package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the calendar screens (moon phases) that the "southern_hemisphere" or "week_monday"
 * setting changed. Posted by ActivitySetting after the new value is stored.
 */
public class CalendarChangeNotifier {
    private static CalendarChangeNotifier instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onOptionChanged();
    }

    public static synchronized CalendarChangeNotifier getInstance() {
        if (instance == null) {
            instance = new CalendarChangeNotifier();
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
            listener.onOptionChanged();
        }
    }
}
