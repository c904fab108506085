/*
 * Binder stub that reads one int reason from transaction code 1 and passes it to
 * onCameraMoveStarted after ParcelHelper.enforceNoDataAvail has run on the parcel. Other codes
 * return false with no reply written.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class OnCameraMoveStartedListenerStub extends BaseStub implements OnCameraMoveStartedListener {

    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            final int reason = parcel.readInt();
            ParcelHelper.enforceNoDataAvail(parcel);
            this.onCameraMoveStarted(reason);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
