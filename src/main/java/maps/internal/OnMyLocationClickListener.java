/*
 * Single-method callback interface receiving an android Location through onMyLocationChange.
 */
package maps.internal;

import android.location.Location;
import android.os.IInterface;

public interface OnMyLocationClickListener extends IInterface {
    void onMyLocationChange(Location location);
}
