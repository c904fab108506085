/*
 * Single-method callback interface, onCameraIdle, taking no arguments and returning nothing.
 */
package maps.internal;

import android.os.IInterface;

public interface OnCameraIdleListener extends IInterface {
    void onCameraIdle();
}
