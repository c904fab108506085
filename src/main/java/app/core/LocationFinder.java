/*
 * Finds a device location by seeding a best fix from the last known GPS, network and passive
 * fixes, then listening to GPS and network updates. Each new fix replaces bestLocation only when
 * isBetterLocation says so. TimeoutRunnable runs on the main looper, either 120 s after start, at
 * once when no provider is usable, or early when a fix accurate to 100 m or better arrives. When
 * it runs with a fix, it posts that fix to the EventBus, stores it as lastLocation and removes all
 * three listeners.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.util.Logs;

import app.resources.StringIds2;
import app.resources.StyleIds;

import events.EventBus;

public class LocationFinder {
    private static LocationFinder instance;
    /**
     * bestLocation is the candidate being refined. lastLocation is set only when the timeout
     * publishes a fix.
     */
    private Location bestLocation;
    private Location lastLocation;
    private ProviderLocationListener networkListener;
    private ProviderLocationListener passiveListener;
    private ProviderLocationListener gpsListener;
    private LocationManager locationManager;
    public final int mode = 1;
    private TimeoutRunnable timeoutRunnable;

    /**
     * Bound to the main looper, so TimeoutRunnable always runs on the main thread, whichever
     * thread calls restartTimeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationFinder getInstance() {
        if (instance == null) {
            instance = new LocationFinder();
        }
        return instance;
    }

    private String findPassiveProviderLegacy(LocationManager locationManager) {
        LocationProvider provider = locationManager.getProvider("passive");
        if (provider != null) {
            return provider.getName();
        }
        return null;
    }

    private String findPassiveProviderModern(LocationManager locationManager) {
        if (locationManager.getProviderProperties("passive") != null) {
            return "passive";
        }
        return null;
    }

    /**
     * From Android S (API 31) a provider is detected through getProviderProperties; older versions
     * use getProvider. Each finder returns the provider name, or null when the device lacks that
     * provider.
     */
    private String findPassiveProvider(LocationManager locationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return findPassiveProviderModern(locationManager);
        }
        return findPassiveProviderLegacy(locationManager);
    }

    private String findNetworkProviderLegacy(LocationManager locationManager) {
        LocationProvider provider = locationManager.getProvider("network");
        return provider != null ? provider.getName() : null;
    }

    private String findNetworkProviderModern(LocationManager locationManager) {
        return locationManager.getProviderProperties("network") != null ? "network" : null;
    }

    private String findNetworkProvider(LocationManager locationManager) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? findNetworkProviderModern(locationManager) : findNetworkProviderLegacy(locationManager);
    }

    private String findGpsProviderLegacy(LocationManager locationManager) {
        LocationProvider provider = locationManager.getProvider("gps");
        return provider != null ? provider.getName() : null;
    }

    private String findGpsProviderModern(LocationManager locationManager) {
        return locationManager.getProviderProperties("gps") != null ? "gps" : null;
    }

    private String findGpsProvider(LocationManager locationManager) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? findGpsProviderModern(locationManager) : findGpsProviderLegacy(locationManager);
    }

    private class TimeoutRunnable implements Runnable {
        TimeoutRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            Logs.logInfo(LocationFinder.class.getSimpleName(), "TimerRunnable.run(): currentBestLocation: " + LocationFinder.this.bestLocation);
            // With no fix yet, nothing is posted and the listeners stay registered.
            if (LocationFinder.this.bestLocation != null) {
                EventBus.getInstance().postLocation(LocationFinder.this.bestLocation);
                LocationFinder.this.lastLocation = LocationFinder.this.bestLocation;
                if (LocationFinder.this.locationManager != null) {
                    LocationFinder.this.locationManager.removeUpdates(LocationFinder.this.gpsListener);
                    LocationFinder.this.locationManager.removeUpdates(LocationFinder.this.networkListener);
                    LocationFinder.this.locationManager.removeUpdates(LocationFinder.this.passiveListener);
                }
            }
        }
    }

    private class ProviderLocationListener implements LocationListener {
        @Override // android.location.LocationListener
        public void onProviderDisabled(String provider) {
            Logs.logInfo(LocationFinder.class.getSimpleName(), "onProviderDisabled(): " + provider);
        }

        @Override // android.location.LocationListener
        public void onProviderEnabled(String provider) {
            Logs.logInfo(LocationFinder.class.getSimpleName(), "onProviderEnabled(): " + provider);
        }

        @Override // android.location.LocationListener
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logs.logInfo(LocationFinder.class.getSimpleName(), "onStatusChanged(): " + provider);
        }

        private ProviderLocationListener() {
        }

        @Override // android.location.LocationListener
        public void onLocationChanged(Location location) {
            synchronized (this) {
                Logs.logInfo(LocationFinder.class.getSimpleName(), "onLocationChanged(): " + location + ", " + LocationFinder.this.bestLocation);
                // The lock is on this listener object, so it only orders callbacks delivered to
                // the same listener.
                if (LocationFinder.this.isBetterLocation(location, LocationFinder.this.bestLocation, null)) {
                    LocationFinder.this.bestLocation = location;
                    // A fix accurate to 100 m or better publishes at once instead of waiting out
                    // the 120 s delay. For example, a 30 m fix at 10 s triggers the timeout path
                    // immediately; a 500 m fix only updates bestLocation.
                    if (LocationFinder.this.bestLocation.hasAccuracy() && LocationFinder.this.bestLocation.getAccuracy() <= 100.0f) {
                        LocationFinder.this.restartTimeout();
                    }
                }
            }
        }
    }

    private synchronized void restartTimeout() {
        // Cancelling first drops the pending 120 s post, so the runnable runs once on the next
        // main-loop turn rather than twice.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.post(this.timeoutRunnable);
    }

    private boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * Decision order: no current best accepts anything; a null candidate is rejected; identical
     * coordinates are accepted; then age decides; then accuracy, newness and provider decide.
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation, String source) {
        if (currentBestLocation == null) {
            // This case comes before the null check, so a null candidate against a null best
            // returns true, and bestLocation stays null.
            return true;
        }
        // A missing location never replaces a known one
        if (location == null) {
            return false;
        }
        Logs.logInfo(LocationFinder.class.getSimpleName(), "isBetterLocation(): " + location + ", " + currentBestLocation + ", source: " + source);
        if (location.getLatitude() == currentBestLocation.getLatitude() && location.getLongitude() == currentBestLocation.getLongitude()) {
            // A fix at exactly the same coordinates always wins, so a newer report of the same
            // spot refreshes the stored fix.
            return true;
        }
        // Fixes more than 120000 ms (two minutes) apart are judged by age alone. For example, a
        // delta of +150000 is accepted and a delta of -150000 is rejected.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > 120000;
        boolean isSignificantlyOlder = timeDelta < -120000;
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }
        // The accuracy difference in metres is cut to an int. For example, 50.7 - 50.2 gives 0,
        // which counts as neither more nor less accurate.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
        if (!isMoreAccurate) {
            // For a candidate that is not more accurate, this reduces to: newer and not less
            // accurate, or newer, from the same provider and at most 200 m worse. For example, a
            // fix 30 s newer and 150 m worse from the same provider is accepted, but from a
            // different provider it is rejected. An older fix of equal accuracy is rejected.
            return !((!isNewer || isLessAccurate) && !(isNewer && !isSignificantlyLessAccurate && isFromSameProvider));
        }
        return true;
    }

    /**
     * Listeners are removed only if they exist and a manager was obtained, so calling this before
     * start does nothing.
     */
    public void stopUpdates() {
        if (this.locationManager != null) {
            if (this.gpsListener != null) {
                this.locationManager.removeUpdates(this.gpsListener);
            }
            if (this.networkListener != null) {
                this.locationManager.removeUpdates(this.networkListener);
            }
            if (this.passiveListener != null) {
                this.locationManager.removeUpdates(this.passiveListener);
            }
        }
    }

    public void start(final Context context) {
        String networkProvider;
        String gpsProvider;
        // If the service is null, both provider names stay null, and start goes straight to the
        // settings dialog and an immediate timeout.
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        this.locationManager = locationManager;
        try {
            // GPS is used only when it is enabled and present. Its last known fix only seeds
            // bestLocation; it is not published here.
            if (locationManager != null && locationManager.isProviderEnabled("gps")) {
                gpsProvider = findGpsProvider(this.locationManager);
                if (gpsProvider != null) {
                    Location location = this.locationManager.getLastKnownLocation(gpsProvider);
                    if (isBetterLocation(location, this.bestLocation, "gps")) {
                        this.bestLocation = location;
                    }
                }
            } else {
                gpsProvider = null;
            }
            if (this.locationManager != null && this.locationManager.isProviderEnabled("network")) {
                networkProvider = findNetworkProvider(this.locationManager);
                if (networkProvider != null) {
                    Location location2 = this.locationManager.getLastKnownLocation(networkProvider);
                    if (isBetterLocation(location2, this.bestLocation, "network")) {
                        this.bestLocation = location2;
                    }
                }
            } else {
                networkProvider = null;
            }
            // The passive last-known fix is consulted only when both GPS and network providers
            // were found.
            if (gpsProvider != null && networkProvider != null && this.locationManager.isProviderEnabled("passive")) {
                String passiveProvider = findPassiveProvider(this.locationManager);
                if (passiveProvider != null) {
                    Location lastKnownLocation = this.locationManager.getLastKnownLocation(passiveProvider);
                    if (isBetterLocation(lastKnownLocation, this.bestLocation, "passive")) {
                        this.bestLocation = lastKnownLocation;
                    }
                }
            }
            // These are created before any registration or posting, so the timeout path and
            // stopUpdates below find them set.
            this.timeoutRunnable = new TimeoutRunnable();
            this.gpsListener = new ProviderLocationListener();
            this.networkListener = new ProviderLocationListener();
            this.passiveListener = new ProviderLocationListener();
            if (gpsProvider != null) {
                // A minimum time of 0 ms and a minimum distance of 0 m ask for every update the
                // provider produces.
                this.locationManager.requestLocationUpdates(gpsProvider, 0L, 0.0f, this.gpsListener);
            }
            if (networkProvider != null) {
                this.locationManager.requestLocationUpdates(networkProvider, 0L, 0.0f, this.networkListener);
            }
            // With neither provider usable, the user is asked to open location settings, and the
            // timeout is posted at once so any seeded fix is published. If no fix was seeded,
            // nothing is posted.
            if (gpsProvider == null && networkProvider == null) {
                new AlertDialog.Builder(context, StyleIds.AppDialogTheme)
                        .setMessage(context.getString(StringIds2.msg_loc_need_enable))
                        .setPositiveButton(context.getString(StringIds2.go_now), (dialogInterface, i) -> onEnableSettingsClick(context, dialogInterface, i))
                        .setNegativeButton(context.getString(StringIds2.cancel), (dialogInterface, i) -> onCancelClick(dialogInterface, i))
                        .setCancelable(false).create().show();
                this.handler.post(this.timeoutRunnable);
            } else {
                // Otherwise updates are announced and the fix is published after 120 s, unless a
                // fix of 100 m or better arrives first.
                EventBus.getInstance().startUpdates();
                this.handler.postDelayed(this.timeoutRunnable, 120000L);
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException from the location calls when permission
            // is missing, ends in an immediate timeout that publishes whatever fix was seeded.
            Logs.logError(LocationFinder.class.getSimpleName(), e);
            if (this.timeoutRunnable == null) {
                this.timeoutRunnable = new TimeoutRunnable();
            }
            restartTimeout();
        }
    }

    private void onEnableSettingsClick(Context context, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The context must be an Activity for this cast. The result comes back with request code
        // 1.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        ((Activity) context).startActivityForResult(intent, 1);
    }

    private static void onCancelClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Null until a timeout has published a fix.
     */
    public Location getLastLocation() {
        return this.lastLocation;
    }
}
