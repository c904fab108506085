/*
 * Server-side Binder stub that unpacks incoming transactions for the location source descriptor
 * and forwards them to the subclass's activate and deactivate. Code 1 reads a listener binder and
 * turns it into an OnLocationChangeListener; code 2 carries no arguments. Subclasses supply both
 * methods.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class LocationSourceStub extends BaseStub implements LocationSourceDelegate {

    public LocationSourceStub() {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
    }

    /**
     * Unknown codes return false with nothing written to the reply. Handled codes fall through to
     * writeNoException, so the caller sees success.
     */
    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        switch (code) {
            case 1: {
                final IBinder strongBinder = parcel.readStrongBinder();
                Object listener;
                // A null binder passes a null listener to activate rather than failing.
                if (strongBinder == null) {
                    listener = null;
                }
                else {
                    // Use the local listener directly when the binder lives in this process
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                    if (queryLocalInterface instanceof OnLocationChangeListener) {
                        listener = queryLocalInterface;
                    }
                    else {
                        listener = new OnLocationChangeListenerProxy(strongBinder);
                    }
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                this.activate((OnLocationChangeListener) listener);
                break;
            }
            case 2: {
                this.deactivate();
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
