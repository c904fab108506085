/*
 * Static wrappers around one private SharedPreferences file whose name comes from AppSession for
 * the given context. Every public method tolerates a null context by returning a fixed fallback or
 * doing nothing. Writes go through an editor with apply() and log any exception at SEVERE instead
 * of throwing. Reads are not wrapped, so a stored value of another type reaches the caller as a
 * ClassCastException.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.core.AppSession;

public abstract class PreferenceUtils {

    /**
     * A null context returns false rather than defaultValue, so callers cannot tell it apart from
     * a stored false.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {

        if (context == null) {
            return false;
        }

        SharedPreferences preferences = getPreferences(context);

        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * A null context returns -1 whatever defaultValue is; getInt below does the same.
     */
    public static float getFloat(Context context, String key, float defaultValue) {

        if (context == null) {
            return -1;
        }

        SharedPreferences preferences = getPreferences(context);

        return preferences.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {

        if (context == null) {
            return -1;
        }

        SharedPreferences preferences = getPreferences(context);

        return preferences.getInt(key, defaultValue);
    }

    /**
     * All reads and writes share this lookup, so a key written by one method is seen by another
     * only while AppSession reports the same preferences name for the context.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(AppSession.getInstance().getPreferencesName(context), Context.MODE_PRIVATE);
    }

    /**
     * Unlike the numeric getters, a null context returns defaultValue, and a stored empty string
     * is also replaced by defaultValue, so an empty string can be written but is never read back.
     */
    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        SharedPreferences preferences = getPreferences(context);

        String value = preferences.getString(key, defaultValue);

        if (value == null || value.length() == 0) {
            value = defaultValue;
        }

        return value;
    }

    /**
     * Checks presence only: a key holding an empty string counts as present even though getString
     * returns the default for it.
     */
    public static boolean contains(Context context, String key) {
        return context != null && getPreferences(context).contains(key);
    }

    public static void remove(Context context, String key) {

        if (context == null) {
            return;
        }

        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            // apply() updates the in-memory map at once and writes to disk asynchronously; every
            // put method below commits the same way.
            editor.apply();
        } catch (Exception ignored) {
            Logger.getLogger(PreferenceUtils.class.getSimpleName()).log(Level.SEVERE, null, ignored);
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {

        if (context == null) {
            return;
        }

        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception ignored) {
            Logger.getLogger(PreferenceUtils.class.getSimpleName()).log(Level.SEVERE, null, ignored);
        }

    }

    public static void putFloat(Context context, String key, float value) {

        if (context == null) {
            return;
        }

        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, value);
            editor.apply();
        } catch (Exception ignored) {
            Logger.getLogger(PreferenceUtils.class.getSimpleName()).log(Level.SEVERE, null, ignored);
        }

    }

    public static void putInt(Context context, String key, int value) {

        if (context == null) {
            return;
        }

        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception ignored) {
            Logger.getLogger(PreferenceUtils.class.getSimpleName()).log(Level.SEVERE, null, ignored);
        }

    }

    /**
     * Passing null as value makes the editor remove the key, after which getString returns
     * defaultValue.
     */
    public static void putString(Context context, String key, String value) {

        if (context == null) {
            return;
        }

        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(key, value);
            editor.apply();
        } catch (Exception ignored) {
            Logger.getLogger(PreferenceUtils.class.getSimpleName()).log(Level.SEVERE, null, ignored);
        }

    }

}
