/*
 * Single-method callback interface, onCameraMoveCanceled, with no arguments or result.
 */
package maps.internal;

import android.os.IInterface;

public interface OnCameraMoveCanceledListener extends IInterface {
    void onCameraMoveCanceled();
}
