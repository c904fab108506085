/*
 * Binder stub that, for code 1, rebuilds a Location with ParcelHelper.readParcelable and
 * Location.CREATOR, runs ParcelHelper.enforceNoDataAvail, then calls onMyLocationChange and
 * replies with no exception. Other codes return false and leave the reply untouched.
 */
package maps.internal;

import android.location.Location;
import android.os.Parcel;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class OnMyLocationClickListenerStub extends BaseStub implements OnMyLocationClickListener {

    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            final Location location = (Location)ParcelHelper.readParcelable(parcel, Location.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            this.onMyLocationChange(location);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
