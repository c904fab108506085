package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The version name of an installed package read as a number, e.g. "3.65" gives 3.65; the given
     * default when the package is missing or its version name is not a number.
     */
    public static double getVersion(Context context, String packageName, double defaultValue) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return Double.parseDouble(versionName);
        } catch (PackageManager.NameNotFoundException | NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }
}
