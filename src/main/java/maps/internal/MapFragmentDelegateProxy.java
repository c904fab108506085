/*
 * Client-side Binder proxy that turns each MapFragmentDelegate call into a numbered transaction on
 * the wrapped IBinder. Arguments go into a parcel from obtainData in the order the remote side
 * reads them. Calls without a result use transactVoid, while onSaveInstanceState and onCreateView
 * use transactWithReply, read the reply and then recycle it. The codes are fixed by the remote
 * interface, so renumbering any of them breaks the call.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.GoogleMapOptions;

import ipc.BaseProxy;
import ipc.ParcelHelper;

public final class MapFragmentDelegateProxy extends BaseProxy implements MapFragmentDelegate {
    /**
     * Package-private, so only code in this package wraps a binder. The descriptor names the
     * remote interface these transaction codes belong to.
     */
    MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        transactVoid(7, obtainData());
    }

    /**
     * Writes activity, options and bundle in that order; swapping any two would make the remote
     * side misread the parcel.
     */
    @Override
    public final void onInflate(final b_2 activity, final GoogleMapOptions googleMapOptions, final Bundle bundle) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeStrongInterface(data, activity);
        ParcelHelper.writeParcelable(data, googleMapOptions);
        ParcelHelper.writeParcelable(data, bundle);
        this.transactVoid(2, data);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        final Parcel reply = this.transactWithReply(10, data);
        // The remote side hands back the saved state to copy into the caller's bundle
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply is recycled only after the bundle has been read from it, since a recycled
        // parcel must not be read again.
        reply.recycle();
    }

    @Override
    public final b_2 onCreateView(final b_2 inflater, final b_2 container, final Bundle bundle) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeStrongInterface(data, inflater);
        ParcelHelper.writeStrongInterface(data, container);
        ParcelHelper.writeParcelable(data, bundle);
        final Parcel reply = this.transactWithReply(4, data);
        // The view binder has to be read before recycle below; the returned value is whatever
        // b_2.a_2.Z builds from it.
        final b_2 view = b_2.a_2.Z(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onStart() throws RemoteException {
        // Codes do not follow lifecycle order: for example onResume is 5, onPause 6, while onStart
        // and onStop are 15 and 16.
        this.transactVoid(15, this.obtainData());
    }

    @Override
    public final void onCreate(final Bundle bundle) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        this.transactVoid(3, data);
    }

    @Override
    public final void onStop() throws RemoteException {
        this.transactVoid(16, this.obtainData());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        this.transactVoid(8, this.obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        this.transactVoid(9, this.obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        this.transactVoid(6, this.obtainData());
    }

    @Override
    public final void onResume() throws RemoteException {
        this.transactVoid(5, this.obtainData());
    }

    /**
     * Only the callback binder is sent, on code 12, and no reply is read.
     */
    @Override
    public final void getMapAsync(final ReadyCallback readyCallback) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeStrongInterface(data, readyCallback);
        this.transactVoid(12, data);
    }
}
