/*
 * Indoor-state callbacks: building focus with no argument, and level activation carrying an
 * IndoorBuildingDelegate.
 */
package maps.internal;

import android.os.IInterface;

import ipc.IndoorBuildingDelegate;

public interface OnIndoorStateChangeListener extends IInterface {
    void onIndoorLevelActivated(IndoorBuildingDelegate iBuilding);

    void onIndoorBuildingFocused();
}
