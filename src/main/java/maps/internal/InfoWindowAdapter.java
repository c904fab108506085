/*
 * Callback interface asked for a marker's info window or its contents, each answered with a b_2.
 */
package maps.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.b_2;

import ipc.MarkerDelegate;

public interface InfoWindowAdapter extends IInterface {
    b_2 getInfoWindow(MarkerDelegate marker);

    b_2 getInfoContents(MarkerDelegate marker);
}
