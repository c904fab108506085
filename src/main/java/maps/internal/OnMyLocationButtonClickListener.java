/*
 * Callback for the my-location button whose boolean result is sent back to the caller.
 */
package maps.internal;

import android.os.IInterface;

public interface OnMyLocationButtonClickListener extends IInterface {
    boolean onMyLocationButtonClick();
}
