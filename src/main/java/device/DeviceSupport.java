package device;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * Whether this device can show the wind page: it needs M or later and an app that opens web pages.
 * status is 0 when supported (1 otherwise); level is the number of apps that can open the page, so
 * it is 0 when not supported.
 */
public class DeviceSupport {
    public int status;
    public int level;

    public static DeviceSupport check(PackageManager packageManager) {
        DeviceSupport support = new DeviceSupport();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            support.level = packageManager.queryIntentActivities(view, 0).size();
        }
        support.status = support.level > 0 ? 0 : 1;
        return support;
    }
}
