/*
 * Sets up crash reporting and Google service checks at startup. initCrashReporting first chains a
 * default uncaught-exception handler in front of whichever one was installed before, then starts
 * an asynchronous Play services check that posts an error notification on failure. It then
 * initializes Analytics and enables Crashlytics collection. When the WebView package is installed,
 * it also turns off WebView debugging and gives secondary processes their own WebView data
 * directory. The two public availability checks are independent of that sequence.
 */
package services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.Logs;
import app.util.PackageUtils;
import auth.availability.PlayServicesCheck;

public abstract class CrashReporting {

    /**
     * Captures the previous default handler and the calling thread's id. A crash on another thread
     * whose top stack frame is in com.google.android.gms and whose message contains "Results have
     * already been set" is swallowed; everything else goes to the previous handler when there is
     * one.
     */
    private static void installExceptionHandler() {
        final Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        final long creatorThreadId = Thread.currentThread().getId();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (t.getId() != creatorThreadId) {
                if (e.getStackTrace().length > 0
                        && e.getStackTrace()[0].toString().contains("com.google.android.gms")) {
                    String message = e.getMessage();
                    if (message != null && message.contains("Results have already been set")) {
                        // Ignore this crash
                        return;
                    }
                }

            }

            if (current != null) {
                current.uncaughtException(t, e);
            }
        });
    }

    public static boolean isGoogleMapsInstalled(Context context) {
        return PackageUtils.isPackageInstalled(context, "com.google.android.apps.maps");
    }

    public static boolean isGoogleServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static void initCrashReporting(Context context) {

        // Runs first, so the handler it captures is whatever was default at this point; calling
        // init again would wrap the wrapper once more.
        installExceptionHandler();

        checkPlayServices(context);

        FirebaseAnalytics.getInstance(context);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        if (PackageUtils.isPackageInstalled(context, "com.google.android.webview")) {

            try {

                WebView.setWebContentsDebuggingEnabled(false);

                // Secondary processes get their own WebView data directory
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    final String processName = Application.getProcessName();
                    final String packageName = context.getPackageName();
                    if (!packageName.equals(processName)) {
                        // Since Android P, processes cannot share one WebView data directory, and
                        // the suffix must be set before WebView is first used in this process.
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            } catch (Exception ex) {
                Logs.logError(CrashReporting.class.getSimpleName(), ex);
            }
        }
    }

    private static void checkPlayServices(Context context) {

        PlayServicesCheck.checkAsync(context, new PlayServicesCheck.Listener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int errorCode, Intent data) {
                // Posts a system notification through which the user can resolve the Play services
                // error.
                GoogleApiAvailability.getInstance().showErrorNotification(context, errorCode);
            }
        });
    }
}
