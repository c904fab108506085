/*
 * Projection calls served over Binder: a LatLng to a b_2 screen location, a b_2 point back to a
 * LatLng, and the visible region. Each call may throw RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public interface ProjectionDelegate extends IInterface {
       b_2 toScreenLocation(LatLng latLng) throws RemoteException;

       LatLng fromScreenLocation(b_2 point) throws RemoteException;

       VisibleRegion getVisibleRegion() throws RemoteException;
}
