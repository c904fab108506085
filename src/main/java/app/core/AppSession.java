/*
 * Singleton that hands out one shared Cache and one shared TaskRunner, and works out the package
 * name once from a Context.
 */
package app.core;

import android.content.Context;

import app.util.TextUtils2;

import app.tasks.TaskRunner;

import cache.Cache;

public class AppSession {
    private static AppSession instance;
    private final Cache cache = new Cache();
    private String packageName;
    private final TaskRunner taskRunner = new TaskRunner();

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public String getPackageName(Context context) {
        String str = this.packageName;
        // The name is taken from the context on the first call, or again while the stored name is
        // null or empty. After that, the stored name is returned even if a different context is
        // passed.
        if (str == null || TextUtils2.toSafeString(str).length() == 0) {
            this.packageName = context.getPackageName();
        }
        return this.packageName;
    }

    /**
     * The default preferences file, the one PreferenceFragmentCompat writes, so settings and
     * PreferenceUtils read the same values.
     */
    public String getPreferencesName(Context context) {
        // For example, package "a.b" gives "a.b_preferences".
        return getPackageName(context) + "_preferences";
    }

    public TaskRunner getTaskRunner() {
        return this.taskRunner;
    }

    public Cache getCache() {
        return this.cache;
    }
}
