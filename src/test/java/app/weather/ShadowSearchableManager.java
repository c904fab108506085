/*
 * Replaces SearchManager.getSearchableInfo so that it reads the activity's meta-data through the
 * package manager. It then builds the SearchableInfo by reflectively calling SearchableInfo's
 * static getActivityMetaData method, with a null receiver.
 */
package app.weather;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

/**
 * SearchManager that reads an activity's searchable configuration (its android.app.searchable
 * meta-data) as the device does; Robolectric's own answers null, so a SearchView gets no
 * suggestions.
 */
@Implements(SearchManager.class)
public class ShadowSearchableManager extends ShadowSearchManager {
    @Implementation
    @Override
    protected SearchableInfo getSearchableInfo(ComponentName componentName) {
        try {
            Context context = RuntimeEnvironment.getApplication();
            ActivityInfo info = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            return (SearchableInfo) SearchableInfo.class
                    .getDeclaredMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class)
                    .invoke(null, context, info, 0);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A reflection or lookup failure becomes an AssertionError, so the test fails at this
            // point instead of the SearchView silently getting no config.
            throw new AssertionError(e);
        }
    }
}
