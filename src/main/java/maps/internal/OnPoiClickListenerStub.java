/*
 * Binder stub that, for code 1, rebuilds a PointOfInterest from the parcel with its CREATOR, runs
 * ParcelHelper.enforceNoDataAvail and calls onPoiClick, then writes an empty success reply. Any
 * other code returns false and leaves the reply untouched.
 */
package maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.PointOfInterest;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class OnPoiClickListenerStub extends BaseStub implements OnPoiClickListener {

    public OnPoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        if (code == 1) {
            final PointOfInterest pointOfInterest = (PointOfInterest)ParcelHelper.readParcelable(parcel, PointOfInterest.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            this.onPoiClick(pointOfInterest);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
