package org.evdavan.phivolcs.lib;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import services.RemoteConfigHelper;

import app.util.PreferenceUtils;
import app.util.ToastUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;

/**
 * Shown on the first launch, while StartupActivity has no settings yet. It downloads the remote
 * settings once; on success it stores "has.json.settings" and returns to StartupActivity, which
 * then shows the category picker.
 */
public class SplashActivity extends AppCompatActivity {

    private void onSettingsLoaded() {
        RemoteConfigHelper.fetchRemoteConfig(null);
        PreferenceUtils.putBoolean(this, "has.json.settings", true);
        startActivity(new Intent(this, StartupActivity.class));
        finish();
    }

    private void onSettingsFailed(Exception e) {
        ToastUtils.showLongToast(this,
            getString(StringIds2.err_msg_problem) + " " + getString(StringIds2.msg_pls_try_again));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.splash);

        RemoteConfigHelper.getRemoteConfig()
            .fetch(0L)
            .addOnSuccessListener(this, (result) -> onSettingsLoaded())
            .addOnFailureListener(this, this::onSettingsFailed);
    }
}
