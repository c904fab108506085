package org.evdavan.phivolcs.lib.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.events.ReloadNotifier;
import dg.AdManager;

/**
 * Connectivity changes: the banner is shown or hidden again, and pages that load from the network
 * reload (they do nothing while offline).
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdManager.getInstance().refreshAds();
        ReloadNotifier.getInstance().notifyReload();
    }
}
