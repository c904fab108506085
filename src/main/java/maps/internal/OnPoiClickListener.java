/*
 * Single-method callback interface receiving a PointOfInterest through onPoiClick.
 */
package maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.PointOfInterest;

public interface OnPoiClickListener extends IInterface {
    void onPoiClick(PointOfInterest poi);
}
