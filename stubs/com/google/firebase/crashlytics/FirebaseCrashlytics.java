/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served here):
 * only the members the app calls; it collects and reports nothing.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Nothing is collected, so there is nothing to switch.
    }
}
