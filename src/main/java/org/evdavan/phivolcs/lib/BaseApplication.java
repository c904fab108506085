/*
 * Application entry point that installs MultiDex as the base context attaches. Its onCreate then
 * initialises AppContext and applies the stored "dark_mode" preference as the default night mode,
 * turns off debug logging and starts crash reporting.
 */
package org.evdavan.phivolcs.lib;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import services.CrashReporting;

import app.context.AppContext;

import app.util.Logs;
import app.util.PreferenceUtils;

import androidx.multidex.MultiDex;

public class BaseApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        AppContext.init(this);
        
        final boolean darkMode = PreferenceUtils.getBoolean(this, "dark_mode", false);
        
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AppCompatDelegate.setDefaultNightMode(darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        
        // Logger
        Logs.debugEnabled = false;
        
        // Initialize reporters
        CrashReporting.initCrashReporting(this);
    }
}
