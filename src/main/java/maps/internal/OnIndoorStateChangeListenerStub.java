/*
 * Binder stub for indoor-state callbacks. Transaction codes follow the wire numbering, not
 * declaration order. Code 1 calls onIndoorBuildingFocused with no arguments; code 2 converts its
 * binder through IndoorBuildingDelegateStub.asInterface and calls onIndoorLevelActivated.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;
import ipc.IndoorBuildingDelegate;
import ipc.IndoorBuildingDelegateStub;
import ipc.ParcelHelper;

public abstract class OnIndoorStateChangeListenerStub extends BaseStub implements OnIndoorStateChangeListener {

    public OnIndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        // Both handled codes break to the shared writeNoException; unknown codes return false and
        // leave the reply empty.
        switch (code) {
            case 1: {
                this.onIndoorBuildingFocused();
                break;
            }
            case 2: {
                final IndoorBuildingDelegate building = IndoorBuildingDelegateStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onIndoorLevelActivated(building);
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
