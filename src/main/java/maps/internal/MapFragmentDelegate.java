/*
 * Lifecycle contract a host forwards across Binder to a map fragment implementation. Each fragment
 * callback is passed on with its Bundle state, and the map is requested through getMapAsync with a
 * ReadyCallback. onInflate and onCreateView exchange b_2 values instead of concrete Android
 * objects.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.GoogleMapOptions;

public interface MapFragmentDelegate extends IInterface {
       void onDestroyView() throws RemoteException;

    void onInflate(b_2 activity, GoogleMapOptions options, Bundle bundle) throws RemoteException;

       void onSaveInstanceState(Bundle bundle) throws RemoteException;

    b_2 onCreateView(b_2 inflater, b_2 container, Bundle bundle) throws RemoteException;

       void onStart() throws RemoteException;

       void onCreate(Bundle bundle) throws RemoteException;

       void onStop() throws RemoteException;

       void onDestroy() throws RemoteException;

       void onLowMemory() throws RemoteException;

       void onPause() throws RemoteException;

       void onResume() throws RemoteException;

       void getMapAsync(ReadyCallback callback) throws RemoteException;
}
