/*
 * Binder stub for marker drag callbacks. Each handled code reads one marker binder, converts it
 * with MarkerDelegateStub.asInterface, runs ParcelHelper.enforceNoDataAvail and then the matching
 * callback. Handled codes share the final writeNoException; unknown ones return false.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;
import ipc.MarkerDelegate;
import ipc.MarkerDelegateStub;
import ipc.ParcelHelper;

public abstract class OnMarkerDragListenerStub extends BaseStub implements OnMarkerDragListener {

    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        // Codes run opposite to the interface's declaration order: 1 is onMarkerDragEnd, 2 is
        // onMarkerDrag and 3 is onMarkerDragStart. Mixing up the codes would swap start and end
        // events.
        switch (code) {
            case 1: {
                final MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onMarkerDragEnd(marker);
                break;
            }
            case 2: {
                final MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onMarkerDrag(marker);
                break;
            }
            case 3: {
                final MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onMarkerDragStart(marker);
                break;
            }
            default: {
                return false;
            }
        }
        reply.writeNoException();
        return true;
    }
}
