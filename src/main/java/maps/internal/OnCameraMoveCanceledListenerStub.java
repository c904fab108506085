/*
 * Binder stub that sends transaction code 1, which carries no arguments, to onCameraMoveCanceled
 * and replies with no exception. Other codes return false and leave the reply untouched.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;

public abstract class OnCameraMoveCanceledListenerStub extends BaseStub implements OnCameraMoveCanceledListener {

    public OnCameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            this.onCameraMoveCanceled();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
