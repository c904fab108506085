/*
 * Location provider interface, activated with a change listener and later deactivated.
 */
package maps.internal;

import android.os.IInterface;

public interface LocationSourceDelegate extends IInterface {
    void activate(OnLocationChangeListener listener);

    void deactivate();
}
