/*
 * Looks up resources by name at run time and picks a text color for the current theme. Name
 * lookups use getIdentifier in the app's own package, which returns 0 for unknown names;
 * getThemeTextColor reads the night-mode bits of the current configuration.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import app.resources.ColorRes;

public abstract class ResourceUtils {

    /**
     * The two-argument overload exists from API 24.
     */
    public static Spanned fromHtmlText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }

        return Html.fromHtml(text);
    }

    /**
     * Returns 0, not an exception, when no color resource named colorName exists.
     */
    public static int getColorResId(Context context, String colorName) {
        return context.getResources().getIdentifier(colorName, "color", context.getPackageName());
    }

    public static String getStringResource(Context context, String resName) {
        String pkgName = context.getPackageName();
        // An unknown resName gives id 0, and getString then throws Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(resName, "string", pkgName);
        return context.getString(resId);
    }

    public static int getThemeTextColor(Context context) {
        int nightModeFlags =
                context.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;

        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                return ColorRes.black;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                return ColorRes.white;

            // Only the explicit night flag selects white; UI_MODE_NIGHT_UNDEFINED lands here and
            // gets black, as in the light theme.
            default:
                return ColorRes.black;
        }

    }
}
