/*
 * Static access to the default FirebaseRemoteConfig instance. The getters read the active value
 * for a key, and fetchRemoteConfig calls activate(), which makes values from an earlier fetch
 * active without fetching new ones.
 */
package services;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class RemoteConfigHelper {

    public static FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    public static void fetchRemoteConfig(Object TAG) {
        getRemoteConfig().activate();
    }

    public static double getDouble(String name) {
        return getRemoteConfig().getDouble(name);
    }

    public static long getLong(String name) {
        return getRemoteConfig().getLong(name);
    }

    public static String getString(String name) {
        return getRemoteConfig().getString(name);
    }
}
