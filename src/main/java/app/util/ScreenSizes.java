package app.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Information for handling different screen sizes.
 */
public abstract class ScreenSizes {

    /**
     * Gets the current screen layout size.
     *
     * @param context A Context instance.
     * @return Returns one of the Configuration.SCREENLAYOUT_SIZE_* values.
     */
    private static int getScreenLayoutSize(Context context) {
        // screenLayout packs several flags, so the mask keeps only the size bits.
        return context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * Checks if the screen layout size is neither small nor normal.
     *
     * @param context A Context instance.
     * @return Returns true if the screen layout is neither SCREENLAYOUT_SIZE_SMALL nor
     * SCREENLAYOUT_SIZE_NORMAL, otherwise false.
     */
    public static boolean isNormalScreen(Context context) {
        // True whenever the size is neither SMALL nor NORMAL, so LARGE, XLARGE and UNDEFINED all
        // count.
        if (!isSmallScreen(context) && !isLargeScreen(context)) {
            return true;
        }

        return false;
    }

    /**
     * Checks the screen layout size against SCREENLAYOUT_SIZE_NORMAL.
     *
     * @param context A Context instance.
     * @return Returns true if the screen layout is SCREENLAYOUT_SIZE_NORMAL otherwise false.
     */
    public static boolean isLargeScreen(Context context) {
        int screenLayoutSize = getScreenLayoutSize(context);

        // Only SCREENLAYOUT_SIZE_NORMAL returns true, and isNormalScreen relies on this to exclude
        // normal-size screens.
        if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return true;
        }

        return false;
    }

    /**
     * Checks if the device is a small screen size.
     *
     * @param context A Context instances.
     * @return Returns true if the screen layout is small otherwise false.
     */
    public static boolean isSmallScreen(Context context) {
        int screenLayoutSize = getScreenLayoutSize(context);

        // UNDEFINED returns false, as do all sizes other than SMALL.
        if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return true;
        }

        return false;
    }

}
