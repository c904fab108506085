/*
 * Marker click callback that returns a boolean result to the caller.
 */
package maps.internal;

import android.os.IInterface;

import ipc.MarkerDelegate;

public interface OnMarkerClickListener extends IInterface {
    boolean onMarkerClick(MarkerDelegate marker);
}
