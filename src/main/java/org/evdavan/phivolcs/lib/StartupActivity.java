/*
 * Decides where a launch goes. Without the "has.json.settings" flag it opens SplashActivity.
 * Otherwise it schedules a remote-config fetch, then either jumps straight to MainActivity when
 * "default_update" holds a saved category, or shows a picker of category tiles. Tapping a tile
 * saves that category through a background SettingsUpdateTask and opens MainActivity with it as
 * the "default" extra. A successful fetch sets "has.json.settings", which later launches read.
 */
package org.evdavan.phivolcs.lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppSession;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import services.RemoteConfigHelper;

import app.util.ImageUtils;
import app.util.PreferenceUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.tasks.BackgroundTask;

import app.icons.IconDrawable;
import app.icons.IconIds;

public class StartupActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Future and task of the latest save, kept together so onClick can cancel a still-running
     * save.
     */
    private Future updateFuture;
    private SettingsUpdateTask updateTask;

    private void setCategoryIcons() {
        LinearLayout listContainer = findViewById(ViewIds.listContainer);
        if (listContainer == null) {
            return;
        }
        LinearLayout linView;
        for (int i = 0; i < listContainer.getChildCount(); i++) {
            // Each child of listContainer is a row cast to LinearLayout; every TextView in a row
            // becomes a clickable tile handled by onClick.
            linView = (LinearLayout) listContainer.getChildAt(i);
            for (int j = 0; j < linView.getChildCount(); j++) {
                if (linView.getChildAt(j) instanceof android.widget.TextView) {
                    linView.getChildAt(j).setOnClickListener(this);
                }
            }
        }

        // Apply the icon and color
        IconDrawable icon;
        TextView tv;
        // The six tiles found by id below must exist in the layout, since each result is used
        // without a null check.
        icon = ImageUtils.createIconDrawable(this, IconIds.house_damage_solid, true, false, 40, "#ef5e53");
        tv = findViewById(ViewIds.earthquake_near_me);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        icon = ImageUtils.createIconDrawable(this, IconIds.sun_solid, true, false, 40, "#1bb4f9");
        tv = findViewById(ViewIds.world_city_weather);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        icon = ImageUtils.createIconDrawable(this, IconIds.globe_asia_solid, true, false, 40, "#ef5e53");
        tv = findViewById(ViewIds.local);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        icon = ImageUtils.createIconDrawable(this, IconIds.globe_solid, true, false, 40, "#ef5e53");
        tv = findViewById(ViewIds.world);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        icon = ImageUtils.createIconDrawable(this, IconIds.water_solid, true, false, 40, "#71a6c1");
        tv = findViewById(ViewIds.tsunami);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        icon = ImageUtils.createIconDrawable(this, IconIds.mountain_solid, true, false, 40, "#71a6c1");
        tv = findViewById(ViewIds.volcano);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    private void openMainActivity() {
        openMainActivityWithCategory(null);
    }

    private void openMainActivityWithCategory(String category) {
        Intent intent = new Intent();
        // MainActivity is addressed by a name built from the package name; the "default" extra is
        // null when no category was chosen.
        intent.setClassName(getPackageName(), getPackageName() + ".MainActivity");
        intent.putExtra("default", category);
        startActivity(intent);
        // Finishing removes this screen, so Back from the main screen does not return to the
        // picker.
        finish();
    }

    private void openSplash() {
        final Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    private void onSettingsLoaded(Void result) {
        RemoteConfigHelper.fetchRemoteConfig(result);
        // Setting the flag only after a successful fetch means a later launch skips the splash
        // screen.
        if (!PreferenceUtils.getBoolean(this, "has.json.settings", false)) {
            PreferenceUtils.putBoolean(this, "has.json.settings", true);
        }
    }

    private void fetchSettings() {
        RemoteConfigHelper.getRemoteConfig()
            .fetch(14400L)
            .addOnSuccessListener(this, (result) -> onSettingsLoaded(result));
    }

    @Override
    public void onClick(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        // Unrecognised tile ids leave this empty and call finish.
        String what = "";
        if (view.getId() == ViewIds.earthquake_near_me) {
            what = getString(StringIds2.earthquake_near_me);
        } else if (view.getId() == ViewIds.world_city_weather) {
            what = getString(StringIds2.world_city_weather);
        } else if (view.getId() == ViewIds.local) {
            what = getString(StringIds2.earthquake_local);
        } else if (view.getId() == ViewIds.world) {
            what = getString(StringIds2.earthquake_world);
        } else if (view.getId() == ViewIds.tsunami) {
            what = getString(StringIds2.tsunami);
        } else if (view.getId() == ViewIds.volcano) {
            what = getString(StringIds2.volcano_bulletin);
        }
        if (what.length() == 0) {
            finish();
        }

        // Save the chosen category in the background.
        if (updateTask != null) {
            // A save still running from an earlier tap is cancelled, so only the newest category
            // is written.
            if (updateTask.getStatus() == BackgroundTask.RUNNING) {
                AppSession.getInstance().getTaskRunner().cancel(updateFuture, updateTask);
            }
        }
        updateTask = new SettingsUpdateTask(this, what);
        updateFuture = AppSession.getInstance().getTaskRunner().submit(updateTask);
        // The main screen opens at once, without waiting for the save to finish.
        openMainActivityWithCategory(what);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final boolean hasSettings = PreferenceUtils.getBoolean(this, "has.json.settings", false);
        // On a first launch, before any settings were fetched, the splash screen takes over and
        // the rest of setup is skipped.
        if (!hasSettings) {
            openSplash();
            return;
        }

        final Handler handler = new Handler(Looper.getMainLooper());
        // The fetch is deferred onto the main looper so it runs after onCreate returns, even when
        // this activity redirects below.
        handler.postDelayed(() -> fetchSettings(), 5L);

        // A category was already chosen: go straight to the main screen.
        final String settingsUpdate = PreferenceUtils.getString(this, "default_update", "");
        // A category saved on an earlier run skips the picker entirely.
        if (!settingsUpdate.equals("")) {
            openMainActivity();
            return;
        }

        // Setup UI
        setContentView(LayoutIds.startup);
        setCategoryIcons();
    }

    private static class SettingsUpdateTask extends BackgroundTask {
        /**
         * Holds the activity weakly so a queued task does not keep a finished activity alive; if
         * it has been collected, nothing is saved.
         */
        private final WeakReference activityRef;
        private final String category;

        SettingsUpdateTask(StartupActivity activity, String category) {
            activityRef = new WeakReference(activity);
            this.category = category;
        }

        @Override
        protected Object doInBackground() {
            final StartupActivity activity = (StartupActivity) activityRef.get();
            if (activity == null) {
                return null;
            }
            // The saved value is what onCreate reads as "default_update" on the next launch.
            PreferenceUtils.putString(activity, "default_update", category);
            return null;
        }
    }
}
