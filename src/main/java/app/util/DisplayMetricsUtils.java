package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import app.model2.Color2;

/**
 * Display metric utilities.
 */
public abstract class DisplayMetricsUtils {

    /**
     * Convenience method to convert pixel to DP.
     */
    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 160 dpi is the baseline where 1dp equals 1px, so at 480 dpi 300px gives 300 / 3 = 100dp.
        // The int cast truncates toward zero.
        int dp = (int) (px / (displayMetrics.densityDpi / 160f));
        return dp;
    }

    /**
     * Convenience method to convert DP to pixel.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Inverse of pxToDp: at 480 dpi 100dp gives 300px. Both directions truncate, so a round
        // trip can lose a pixel.
        int px = (int) (dp * (displayMetrics.densityDpi / 160f));
        return px;
    }

    /**
     * Gets screen properties.
     *
     * @param activity The activity whose window is measured.
     * @param metrics  An instance of DisplayMetrics()
     * @return Returns a Color2 object with r = screen width, g =
     * screen height, a = screen density size, and b = screen
     * density in DPI (160dpi = 1dp -> 1px).
     */
    public static Color2 getScreenInfo(Activity activity, DisplayMetrics metrics) {
        Color2 dimens = new Color2();

        // From Android R on, the size comes from the current window bounds. Older versions read
        // the default display into the caller's metrics, so the passed metrics are only written on
        // that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowManager winService = activity.getWindowManager();
            final WindowMetrics windowMetrics = winService.getCurrentWindowMetrics();

            dimens.setRed(windowMetrics.getBounds().width());
            dimens.setGreen(windowMetrics.getBounds().height());

            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            dimens.setAlpha(displayMetrics.density);
            dimens.setBlue(displayMetrics.densityDpi);
        } else {
            WindowManager winService = activity.getWindowManager();
            Display display = winService.getDefaultDisplay();
            display.getMetrics(metrics);
            dimens.setAlpha(metrics.density);
            dimens.setBlue(metrics.densityDpi);
            dimens.setRed(metrics.widthPixels);
            dimens.setGreen(metrics.heightPixels);
        }

        return dimens;
    }
}
