/*
 * An Extras whose get reads the inherited map and whose put adds or replaces entries. A new
 * instance starts with another Extras' entries, or with none.
 */
package app.extras;

import ke.g_2;
import ke.m_2;

public final class MutableExtras extends Extras {
    public MutableExtras(Extras initialExtras) {
        m_2.e(initialExtras, "initialExtras");
        // Entries are copied into this object's own map, so later puts here leave initialExtras'
        // map unchanged.
        getExtras().putAll(initialExtras.getExtras());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        m_2.e(key, "key");
        return (T) getExtras().get(key);
    }

    public final <T> void put(Key<T> key, T value) {
        m_2.e(key, "key");
        getExtras().put(key, value);
    }

    public MutableExtras(Extras extras, int i, g_2 defaultArgsMarker) {
        // When bit 0 of i is set, extras is replaced by EmptyExtras, so the no-argument
        // constructor, which passes 1, starts empty.
        this((i & 1) != 0 ? Extras.EmptyExtras.INSTANCE : extras);
    }

    public MutableExtras() {
        this(null, 1, null);
    }

}
