package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the cyclone map that the "pref_source_cyclone_update" setting changed; the new source is
 * passed on. Posted by ActivitySetting after the new value is stored.
 */
public class CycloneSourceChangeNotifier {
    private static CycloneSourceChangeNotifier instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onSourceChanged(String source);
    }

    public static synchronized CycloneSourceChangeNotifier getInstance() {
        if (instance == null) {
            instance = new CycloneSourceChangeNotifier();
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

    public void notifyChanged(String source) {
        for (Listener listener : listeners) {
            listener.onSourceChanged(source);
        }
    }
}
