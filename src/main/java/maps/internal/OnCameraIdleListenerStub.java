/*
 * Binder stub that runs onCameraIdle when transaction code 1 arrives and writes an empty success
 * reply. Any other code returns false without touching the reply.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;

public abstract class OnCameraIdleListenerStub extends BaseStub implements OnCameraIdleListener {

    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            this.onCameraIdle();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
