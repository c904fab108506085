/*
 * Binder stub that runs onCameraMove for transaction code 1 and writes an empty success reply. Any
 * other code returns false and writes nothing.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;

public abstract class OnCameraMoveListenerStub extends BaseStub implements OnCameraMoveListener {

    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            this.onCameraMove();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
