/*
 * Drag callbacks for a marker: start, drag and end, each receiving the MarkerDelegate involved.
 */
package maps.internal;

import android.os.IInterface;

import ipc.MarkerDelegate;

public interface OnMarkerDragListener extends IInterface {
    void onMarkerDragStart(MarkerDelegate marker);

    void onMarkerDrag(MarkerDelegate marker);

    void onMarkerDragEnd(MarkerDelegate marker);
}
