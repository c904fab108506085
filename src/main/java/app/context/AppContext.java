package app.context;

import android.content.Context;

/**
 * Holds the application context, set once by BaseApplication when the app starts.
 */
public class AppContext {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
