/*
 * Supplies the URI that the UriActivity base class uses. It starts from the remotely configured
 * "windy_url" and appends the AppConfig enabled flag, the remote key and the "par" preference.
 * Only when AppConfig is not enabled does it also append the graticule and isolines preferences.
 */
package org.evdavan.phivolcs.lib.ui;

import android.net.Uri;

import services.RemoteConfigHelper;

import app.util.PreferenceUtils;

import app.core.AppConfig;

import launcher.UriActivity;

public class ActivityLauncherWindQueryParam extends UriActivity {
    @Override
    protected Uri buildUri() {
        Uri.Builder builder = Uri.parse(RemoteConfigHelper.getString("windy_url")).buildUpon();
        builder.appendQueryParameter("free", String.valueOf(AppConfig.getInstance().isEnabled()));
        builder.appendQueryParameter("windy_key", RemoteConfigHelper.getString("windy_key"));
        builder.appendQueryParameter("par", String.valueOf(PreferenceUtils.getBoolean(this, "par", false)));
        // For example, with AppConfig not enabled and no stored preferences, the query ends with
        // free=false, par=false, graticule=false and isolines=off.
        if (!AppConfig.getInstance().isEnabled()) {
            builder.appendQueryParameter("graticule", String.valueOf(PreferenceUtils.getBoolean(this, "graticule", false)));
            builder.appendQueryParameter("isolines", PreferenceUtils.getString(this, "isolines", "off"));
        }

        return builder.build();
    }
}
