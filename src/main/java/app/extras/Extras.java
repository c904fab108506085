/*
 * Stores values under typed Key objects in an insertion-ordered map that subclasses read through
 * get. The shared EmptyExtras singleton always answers null.
 */
package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

import ke.m_2;

public abstract class Extras {
    /**
     * getExtras returns this map itself, not a copy, so subclasses and callers change its contents
     * directly.
     */
    private final Map<Key<?>, Object> extras = new LinkedHashMap<>();

    public abstract <T> T get(Key<T> key);

    public final Map<Key<?>, Object> getExtras() {
        return this.extras;
    }

    public static final class EmptyExtras extends Extras {
        public static final EmptyExtras INSTANCE = new EmptyExtras();

        @Override
        public <T> T get(Key<T> key) {
            m_2.e(key, "key");
            return null;
        }

        private EmptyExtras() {
        }
    }

    public interface Key<T> {
    }
}
