/*
 * Declares the camera-update calls a map component serves through Binder. Each call builds a
 * camera change from bounds, a camera position, a point, zoom values or pixel scroll offsets, and
 * returns a b_2. Every method throws RemoteException, so callers must handle a failed
 * cross-process call.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateDelegate extends IInterface {
    b_2 newLatLngBoundsWithSize(LatLngBounds latLngBounds,
                        int width, int height, int padding) throws RemoteException;

    b_2 newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException;

    b_2 newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    b_2 newCameraZoomWithFocus(float zoom, int x, int y) throws RemoteException;

    b_2 scrollBy(float xPixel, float yPixel) throws RemoteException;

    b_2 newLatLng(LatLng latLng) throws RemoteException;

    b_2 newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    b_2 zoomBy(float amount) throws RemoteException;

    b_2 zoomIn() throws RemoteException;

    b_2 zoomOut() throws RemoteException;

    b_2 zoomTo(float zoom) throws RemoteException;
}
