/*
 * Binder stub whose code 1 runs onMyLocationButtonClick and sends its result back; other codes
 * return false.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;

public abstract class OnMyLocationButtonClickListenerStub extends BaseStub implements OnMyLocationButtonClickListener {

    public OnMyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            final boolean onMyLocationButtonClick = this.onMyLocationButtonClick();
            reply.writeNoException();
            // writeNoException must come before the int because the reading side takes the
            // exception header first. True is sent as 1 and false as 0.
            reply.writeInt(onMyLocationButtonClick ? 1 : 0);
            return true;
        }
        return false;
    }
}
