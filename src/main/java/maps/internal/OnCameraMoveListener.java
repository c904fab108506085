/*
 * Single-method callback interface, onCameraMove, with no arguments or result.
 */
package maps.internal;

import android.os.IInterface;

public interface OnCameraMoveListener extends IInterface {
    void onCameraMove();
}
