/*
 * Builds a settings screen: the activity puts a preference fragment in its content area, and once
 * the fragment's view exists it reads each stored value through PreferenceUtils, shows it in the
 * matching preference and installs a listener that writes changes back under its own key. Some
 * listeners also tell notifier singletons or the EventBus so other screens can react. The
 * default-update list is pruned from remote config values before the stored choice is selected.
 * Static helpers schedule and cancel two unique periodic WorkManager jobs, and a temperature-unit
 * change is stored and announced from a background task instead of the listener.
 */
package org.evdavan.phivolcs.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.core.AppConfig;
import app.core.AppSession;

import app.tasks.BackgroundTask;

import device.DeviceSupport;

import events.CalendarChangeNotifier;
import events.CycloneSourceChangeNotifier;
import events.EventBus;
import events.RainWatcherChangeNotifier;
import events.TemperatureUnitChangeNotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.evdavan.phivolcs.lib.scheduler.TideForecastCheckWorker;
import org.evdavan.phivolcs.lib.scheduler.WeatherCheckWorker;

import app.resources.StringIds2;
import app.resources.XmlIds;

import services.RemoteConfigHelper;

import app.util.Logs;
import app.util.PreferenceUtils;

/**
 * Hosts the preference fragment and a toolbar up button. The static scheduling helpers below need
 * only a Context, so they can be called without this activity running.
 */
public class ActivitySetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception in setup, the fragment transaction included, is logged and not rethrown,
        // so the screen can open without its title or content.
        try {
            super.onCreate(savedInstanceState);
            // Runs on every creation, recreation included, so each call commits a fresh fragment
            // in place of any restored one; android.R.id.content means no layout file is needed.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, new PreferencesFragment())
                    .commit();

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(getString(StringIds2.settings));
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(),e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen; every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The preferences are inflated from XML in onCreatePreferences, while binding waits for
     * onViewCreated, when findPreference can resolve every key.
     */
    public static class PreferencesFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(XmlIds.settings);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            bindPreferences();
        }

        /**
         * Each block follows one pattern: read the stored value with a default, show it, then
         * install a listener that saves the new value. findPreference returns null for a key
         * missing from the XML, so each block is skipped in that case.
         */
        private void bindPreferences() {
            //Default Update
            final String dfltUpdate = PreferenceUtils.getString(
                    getContext(),
                    "default_update",
                    getString(StringIds2.earthquake_local)
            );
            // The list's entries also become its entry values (see below), so the stored default
            // update is the visible label text, not a code.
            final ListPreference dfltUpdPref = (ListPreference) findPreference("settings_update");
            if (dfltUpdPref != null) {
                final List<CharSequence> entries = new ArrayList<>(Arrays.asList(dfltUpdPref.getEntries()));

                // Removes the local-city-weather label when the remote value is non-zero. Only the
                // first match is removed, and the break avoids walking a list that has just
                // shifted.
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).toString().equals(getString(StringIds2.local_city_weather))) {
                        final long value = RemoteConfigHelper.getLong("menu_local_city_weather");
                        Objects.requireNonNull(AppConfig.getInstance());
                        if (value != 0) {
                            entries.remove(i);
                            break;
                        }
                    }
                }

                // Reads the same remote key as the loop above but removes the near-me label when
                // it is zero, so at most one of those two labels stays. With value 1 the
                // local-city label goes; with 0 the near-me label goes.
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).toString().equals(getString(StringIds2.earthquake_near_me))) {
                        final long value = RemoteConfigHelper.getLong("menu_local_city_weather");
                        Objects.requireNonNull(AppConfig.getInstance());
                        if (value == 0) {
                            entries.remove(i);
                            break;
                        }
                    }
                }

                // The world-city-weather label has its own remote key and is removed when that key
                // is non-zero.
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).toString().equals(getString(StringIds2.world_city_weather))) {
                        final long value = RemoteConfigHelper.getLong("menu_world_city_weather");
                        Objects.requireNonNull(AppConfig.getInstance());
                        if (value != 0) {
                            entries.remove(i);
                            break;
                        }
                    }
                }

                // Entries and values are the same pruned labels. Choosing the local earthquake
                // label stores that exact label string under "default_update".
                dfltUpdPref.setEntries(entries.toArray(new CharSequence[0]));
                dfltUpdPref.setEntryValues(entries.toArray(new CharSequence[0]));

                // Selects the stored label. If it is no longer in the list, for example because
                // pruning removed it, no index is set and the preference keeps whatever value it
                // already had.
                for (int i = 0; i < dfltUpdPref.getEntries().length; i++) {
                    if (dfltUpdPref.getEntries()[i].equals(dfltUpdate)) {
                        dfltUpdPref.setValueIndex(i);
                        break;
                    }
                }
                // Saves under "default_update", not under this preference's key "settings_update";
                // returning true lets the list accept the choice.
                dfltUpdPref.setOnPreferenceChangeListener((preference, newValue) -> {
                    String value = newValue.toString();
                    PreferenceUtils.putString(getContext(), "default_update", value);
                    return true;
                });
            }

            //configuration
            final Preference configPref = findPreference("config");
            if (configPref != null) {
                // Returning false means the click is not treated as handled, so any intent or
                // fragment set on the preference in XML still runs.
                configPref.setOnPreferenceClickListener(preference -> {
                    startActivity(new Intent(requireActivity(), ActivityGetConfig.class));
                    return false;
                });
            }

            //DarkMode
            final SwitchPreference darkModePref = (SwitchPreference) findPreference("dark_mode");
            if (darkModePref != null) {
                darkModePref.setChecked(PreferenceUtils.getBoolean(getContext(), "dark_mode", false));
                // The switch toggles itself before the click listener runs, so isChecked already
                // gives the new state.
                darkModePref.setOnPreferenceClickListener(preference -> {
                    final boolean value = darkModePref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "dark_mode", value);
                    if (value) {
                        // The night mode applies to the whole app, not just this screen, and
                        // started activities are recreated to show it.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                    return true;
                });
            }

            //Use Us State Flag
            final SwitchPreference useUsStateFlagPref = (SwitchPreference) findPreference("use_us_state_flag");
            if (useUsStateFlagPref != null) {
                useUsStateFlagPref.setChecked(PreferenceUtils.getBoolean(getContext(), "use_us_state_flag", false));
                useUsStateFlagPref.setOnPreferenceClickListener(preference -> {
                    final boolean value = useUsStateFlagPref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "use_us_state_flag", value);
                    return true;
                });
            }

            //Distance
            final int distance = PreferenceUtils.getInt(getContext(), "distance", 1000);
            // The distance is saved as an int from 1000 to 5000, shown as text.
            final EditTextPreference distancePref = (EditTextPreference) findPreference("settings_distance");
            if (distancePref != null) {
                distancePref.setText(String.valueOf(distance));
                distancePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
                        // Text that does not parse is logged and falls back to 1000. For example,
                        // "300" becomes 1000, "9000" becomes 5000 and "abc" becomes 1000.
                        int value = 1000;
                        try {
                            value = Integer.parseInt(newValue.toString());
                        } catch (final NumberFormatException ex) {
                            Logger.getLogger(getClass().getSimpleName())
                                    .log(Level.SEVERE, null, ex);
                        }

                        if (value < 1000) {
                            value = 1000;
                        }
                        if (value > 5000) {
                            value = 5000;
                        }

                        PreferenceUtils.putInt(getContext(), "distance", value);

                        // The clamped value is written into the field by hand and false is
                        // returned, so the preference keeps the corrected text, not the raw input.
                        distancePref.setText(String.valueOf(value));
                        return false;
                    }
                });
            }

            //Temperature Unit
            final String tempUnit = PreferenceUtils.getString(getContext(), "settings_weather_temp_unit", getString(StringIds2.celsius));
            final ListPreference tempUnitPref = (ListPreference) findPreference("settings_weather_temp_unit");
            if (tempUnitPref != null) {
                // Matches the stored string against the entry labels, not the entry values.
                for (int i = 0; i < tempUnitPref.getEntries().length; i++) {
                    if (tempUnitPref.getEntries()[i].equals(tempUnit)) {
                        tempUnitPref.setValueIndex(i);
                        break;
                    }
                }
                tempUnitPref.setOnPreferenceChangeListener((preference, newValue) -> {
                    final String value = newValue.toString();
                    // The comparison is against the unit currently stored. Choosing that unit
                    // again only accepts the change.
                    if (value.equals(PreferenceUtils.getString(getContext(), "settings_weather_temp_unit", getString(StringIds2.celsius)))) {
                        return true;
                    }
                    // The new unit is not stored here: TempUnitTask stores it and sends the unit
                    // notification on the task runner, so it lands some time after this listener
                    // returns.
                    AppSession.getInstance().getTaskRunner().execute(new TempUnitTask(requireActivity(), value));
                    return true;
                });
            }

            //Maximum Tide Forecast Days
            final int tideMaxDays = PreferenceUtils.getInt(getContext(),"tide_forecast_max_days",5);
            // The same clamp-and-reject scheme as distance, with a range of 5 to 15 days: "2"
            // becomes 5, "30" becomes 15 and unparsable text becomes 5.
            final EditTextPreference tideMaxDaysPref = (EditTextPreference) findPreference("tide_forecast_max_days");
            if (tideMaxDaysPref != null) {
                tideMaxDaysPref.setText(String.valueOf(tideMaxDays));
                tideMaxDaysPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
                        int value = 5;
                        try {
                            value = Integer.parseInt(newValue.toString());
                        } catch (final NumberFormatException ex) {
                            Logger.getLogger(getClass().getSimpleName())
                                    .log(Level.SEVERE, null, ex);
                        }

                        if (value < 5) {
                            value = 5;
                        }
                        if (value > 15) {
                            value = 15;
                        }

                        PreferenceUtils.putInt(getContext(), "tide_forecast_max_days", value);

                        tideMaxDaysPref.setText(String.valueOf(value));
                        return false;
                    }
                });
            }
            //SouthernHemisphere
            final SwitchPreference southernHemispherePref = (SwitchPreference) findPreference("southern_hemisphere");
            if (southernHemispherePref != null) {
                southernHemispherePref.setChecked(PreferenceUtils.getBoolean(getContext(), "southern_hemisphere", false));
                southernHemispherePref.setOnPreferenceClickListener(preference -> {
                    final boolean value = southernHemispherePref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "southern_hemisphere", value);
                    // The hemisphere switch and the week-start switch both send the same calendar
                    // change notification after saving.
                    CalendarChangeNotifier.getInstance().notifyChanged();
                    return true;
                });
            }

            //Week starts on Monday
            final SwitchPreference isMondayPref = (SwitchPreference) findPreference("week_monday");
            if (isMondayPref != null) {
                isMondayPref.setChecked(PreferenceUtils.getBoolean(getContext(), "week_monday", false));
                isMondayPref.setOnPreferenceClickListener(preference -> {
                    final boolean value = isMondayPref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "week_monday", value);
                    CalendarChangeNotifier.getInstance().notifyChanged();
                    return true;
                });
            }
            //Map Type
            final int style = PreferenceUtils.getInt(getContext(), "map_type", 1);
            final ListPreference mapStylePref = (ListPreference) findPreference("map_type");
            if (mapStylePref != null) {
                for (int i = 0; i < mapStylePref.getEntryValues().length; i++) {
                    if (mapStylePref.getEntryValues()[i].equals(String.valueOf(style))) {
                        mapStylePref.setValueIndex(i);
                        break;
                    }
                }
                mapStylePref.setOnPreferenceChangeListener((preference, newValue) -> {
                    // An entry value that is not a number makes parseInt throw here.
                    int value = Integer.parseInt(newValue.toString());
                    PreferenceUtils.putInt(getContext(), "map_type", value);
                    // Only the map-type setting is announced through the EventBus; the other keys
                    // use their own notifier singletons.
                    EventBus.getInstance().notifyMapTypeChanged();
                    return true;
                });
            }

            //Auto Repeat
            final SwitchPreference autoPlayPref = (SwitchPreference) findPreference("auto_repeat");
            if (autoPlayPref != null) {
                autoPlayPref.setChecked(PreferenceUtils.getBoolean(getContext(), "auto_repeat", false));
                autoPlayPref.setOnPreferenceClickListener(preference -> {
                    boolean value = autoPlayPref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "auto_repeat", value);
                    return true;
                });
            }

            //Notification Sound
            final SwitchPreference notifSoundPref = (SwitchPreference) findPreference("notif_sound");
            if (notifSoundPref != null) {
                notifSoundPref.setChecked(PreferenceUtils.getBoolean(getContext(), "notif_sound", true));
                notifSoundPref.setOnPreferenceClickListener(preference -> {
                    boolean value = notifSoundPref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "notif_sound", value);
                    return true;
                });
            }

            //Notification Vibrate
            final SwitchPreference notifVibratePref = (SwitchPreference) findPreference("notif_vibrate");
            if (notifVibratePref != null) {
                notifVibratePref.setChecked(PreferenceUtils.getBoolean(getContext(), "notif_vibrate", true));
                notifVibratePref.setOnPreferenceClickListener(preference -> {
                    boolean value = notifVibratePref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "notif_vibrate", value);
                    return true;
                });
            }

            //Check New Update( True / False)
            final SwitchPreference checkNewUpdatePref = (SwitchPreference) findPreference("check_new_update");
            if (checkNewUpdatePref != null) {
                checkNewUpdatePref.setChecked(PreferenceUtils.getBoolean(getContext(), "check_new_update", true));
                checkNewUpdatePref.setOnPreferenceClickListener(preference -> {
                    boolean value = checkNewUpdatePref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "check_new_update", value);
                    return true;
                });
            }

            //Cyclone update source
            final String cycloneUdpateSource = PreferenceUtils.getString(getContext(), "pref_source_cyclone_update", getString(StringIds2.cyclone_update_source_bagong_pagasa));
            final ListPreference cycloneSatelliteSourcePref = (ListPreference) findPreference("pref_source_cyclone_update");
            if (cycloneSatelliteSourcePref != null) {
                // The selection matches labels, and the default source is a label string from
                // resources.
                for (int i = 0; i < cycloneSatelliteSourcePref.getEntries().length; i++) {
                    if (cycloneSatelliteSourcePref.getEntries()[i].equals(cycloneUdpateSource)) {
                        cycloneSatelliteSourcePref.setValueIndex(i);
                        break;
                    }
                }
                cycloneSatelliteSourcePref.setOnPreferenceChangeListener((preference, newValue) -> {
                    final String value = newValue.toString();
                    // The comparison uses the source read when the screen was bound. Picking that
                    // source skips both the write and the notification.
                    if (value.equals(cycloneUdpateSource)) {
                        return true;
                    }
                    PreferenceUtils.putString(getContext(), "pref_source_cyclone_update", value);
                    CycloneSourceChangeNotifier.getInstance().notifyChanged(value);
                    return true;
                });
            }


            //Show Rain Watcher Coverage
            final SwitchPreference rainWatcherCoveragePref = (SwitchPreference) findPreference("rain_watcher_coverage");
            if (rainWatcherCoveragePref != null) {
                rainWatcherCoveragePref.setChecked(PreferenceUtils.getBoolean(getContext(), "rain_watcher_coverage", false));
                rainWatcherCoveragePref.setOnPreferenceClickListener(preference -> {
                    boolean value = rainWatcherCoveragePref.isChecked();
                    PreferenceUtils.putBoolean(getContext(), "rain_watcher_coverage", value);
                    RainWatcherChangeNotifier.getInstance().notifyChanged();
                    return true;
                });
            }

            //Rain Watcher Opacity
            final String rainWatcherOpacity = String.valueOf(PreferenceUtils.getInt(getContext(), "rain_watcher_opacity", 70));
            final ListPreference rainWatcherOpacityPref = (ListPreference) findPreference("rain_watcher_opacity");
            if (rainWatcherOpacityPref != null) {
                // The opacity is stored as an int but matched against the entry labels as text, so
                // the default 70 selects the label "70"; the listener parses the chosen value back
                // to an int.
                for (int i = 0; i < rainWatcherOpacityPref.getEntries().length; i++) {
                    if (rainWatcherOpacityPref.getEntries()[i].equals(rainWatcherOpacity)) {
                        rainWatcherOpacityPref.setValueIndex(i);
                        break;
                    }
                }
                rainWatcherOpacityPref.setOnPreferenceChangeListener((preference, newValue) -> {
                    int value = Integer.parseInt(newValue.toString());
                    PreferenceUtils.putInt(getContext(), "rain_watcher_opacity", value);
                    RainWatcherChangeNotifier.getInstance().notifyChanged();
                    return true;
                });
            }

            // Wind options are shown only when the device check passes; otherwise the wind category is hidden
            if (DeviceSupport.check(requireActivity().getPackageManager()).level != 0) {
                //Par
                final SwitchPreference parPref = (SwitchPreference) findPreference("par");
                if (parPref != null) {
                    parPref.setChecked(PreferenceUtils.getBoolean(getContext(),"par", false));
                    parPref.setOnPreferenceClickListener(preference -> {
                        final boolean value = parPref.isChecked();
                        PreferenceUtils.putBoolean(getContext(), "par", value);
                        return true;
                    });
                }

                //Graticule
                final SwitchPreference graticulePref = (SwitchPreference) findPreference("graticule");
                if (graticulePref != null) {
                    graticulePref.setChecked(PreferenceUtils.getBoolean(getContext(), "graticule", false));
                    graticulePref.setOnPreferenceClickListener(preference -> {
                        final boolean value = graticulePref.isChecked();
                        PreferenceUtils.putBoolean(getContext(), "graticule", value);
                        return true;
                    });
                }

                //Isolines
                final ListPreference isolinePref = (ListPreference) findPreference("isolines");
                if (isolinePref != null) {
                    for (int i = 0; i < isolinePref.getEntries().length; i++) {
                        // Case-insensitive match against the stored string, which defaults to
                        // "off" when unset.
                        if (isolinePref.getEntries()[i].toString().equalsIgnoreCase(PreferenceUtils.getString(getContext(),"isolines", "off"))) {
                            isolinePref.setValueIndex(i);
                            break;
                        }
                    }
                    isolinePref.setOnPreferenceChangeListener((preference, newValue) -> {
                        final String value = newValue.toString();
                        PreferenceUtils.putString(getContext(), "isolines", value);
                        return true;
                    });
                }
            } else {
                // With a zero level the whole wind category is hidden, so none of its preferences
                // get listeners.
                final PreferenceCategory windPref = (PreferenceCategory) findPreference("wind");
                if (windPref != null) {
                    windPref.setVisible(false);
                }
            }
        }
    }


    /**
     * timeMillis is an absolute epoch time: the first delay is that time minus now, so now plus
     * 3,600,000 gives a one-hour delay. The job repeats every 3 hours with a 175-minute flex
     * window, so each run can fall in the last 175 minutes of its period.
     */
    public static void scheduleWeatherWork(final Context context, final long timeMillis) {
        // With KEEP, an existing unfinished "weather" job would be kept and this request ignored,
        // so cancelling first lets the new delay take effect.
        cancelWeatherWork(context);
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        final PeriodicWorkRequest weatherCheckWork =
                new PeriodicWorkRequest.Builder(WeatherCheckWorker.class, 3, TimeUnit.HOURS, 175, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setInitialDelay(timeMillis - (new Date().getTime()), TimeUnit.MILLISECONDS)
                        .build();
        //Enqueue and run on background
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("weather", ExistingPeriodicWorkPolicy.KEEP, weatherCheckWork);
    }

    /**
     * Unlike scheduleWeatherWork, delayMillis is already a relative delay and is passed through
     * unchanged.
     */
    public static void scheduleTideForecastCheck(final Context context, final long delayMillis) {
        cancelTideForecastCheck(context);
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Same period, flex, network constraint and cancel-then-KEEP order as the weather job,
        // under the unique name "tide_forecast".
        final PeriodicWorkRequest weatherCheckWork =
                new PeriodicWorkRequest.Builder(TideForecastCheckWorker.class, 3, TimeUnit.HOURS, 175, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                        .build();
        //Enqueue and run on background
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("tide_forecast", ExistingPeriodicWorkPolicy.KEEP, weatherCheckWork);
    }

    /**
     * Uses the same unique name that scheduleWeatherWork enqueues under.
     */
    public static void cancelWeatherWork(final Context context) {
        // Cancel the weather monitoring work
        WorkManager.getInstance(context).cancelUniqueWork("weather");
    }

    /**
     * Uses the same unique name that scheduleTideForecastCheck enqueues under.
     */
    public static void cancelTideForecastCheck(final Context context) {
        // Cancel the tide monitoring work
        WorkManager.getInstance(context).cancelUniqueWork("tide_forecast");
    }

    /**
     * Stores the chosen unit and announces it away from the preference listener. The context is
     * held weakly, so a waiting task does not keep the activity from being collected.
     */
    private static class TempUnitTask extends BackgroundTask {

        private final WeakReference contextRef;
        private final String unit;

        TempUnitTask(final Context context,
                     final String newUnit) {
            this.contextRef = new WeakReference(context);
            this.unit = newUnit;
        }

        @Override
        protected Object doInBackground() {
            final Context context = (Context) this.contextRef.get();
            // If the context was collected before the task ran, nothing is stored and no
            // notification is sent.
            if (context == null) {
                return null;
            }

            PreferenceUtils.putString(context, "settings_weather_temp_unit", this.unit);

            // Celsius is detected by equality with the celsius label string, and any other unit
            // counts as not Celsius.
            final boolean isCelsius = this.unit.equals(
                    context.getString(StringIds2.celsius));

            TemperatureUnitChangeNotifier.getInstance().notifyChanged(isCelsius);
            return null;
        }
    }
}
