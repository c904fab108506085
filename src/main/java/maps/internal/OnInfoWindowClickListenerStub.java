/*
 * Binder stub that handles transaction code 1 by converting the incoming binder with
 * MarkerDelegateStub.asInterface and passing the result to onInfoWindowClick, then replying with
 * no exception. The marker is read before ParcelHelper.enforceNoDataAvail, so that check runs on
 * the fully read parcel. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;
import ipc.MarkerDelegate;
import ipc.MarkerDelegateStub;
import ipc.ParcelHelper;

public abstract class OnInfoWindowClickListenerStub extends BaseStub implements OnInfoWindowClickListener {

    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            final MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            this.onInfoWindowClick(marker);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
