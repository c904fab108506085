/*
 * Reads the "links" string from remote config, and treats a fragment as added only when it is
 * non-null and attached.
 */
package app.util;

import androidx.fragment.app.Fragment;

import services.RemoteConfigHelper;

public abstract class FragmentUtils {

    public static String getLinks() {
        return RemoteConfigHelper.getString("links");
    }

    public static boolean isFragmentAdded(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }
}
