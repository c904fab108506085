package app.volcano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.evdavan.phivolcs.TestSupport;

import app.resources.ViewIds;
import app.ui.MapHostFragment;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

/** What the user does on the volcano screens: tap a list row, open a map tab from the drawer. */
public final class Screens {
    private Screens() {
    }

    /** Taps the row of the list that shows the text. */
    public static void tapRow(ListView list, String text) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the drawer row. */
    public static void openFromDrawer(Activity activity, String row) {
        tapRow(activity.findViewById(ViewIds.left_drawer), row);
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the drawer row's tab host, selects the tab titled so, and returns its page's map once ready. */
    public static MapClient openMapTab(FragmentActivity activity, String row, String tab, Class<? extends Fragment> type) {
        openFromDrawer(activity, row);
        TestSupport.idleUntil(() -> activity.findViewById(ViewIds.tab) != null);
        TabLayout tabs = activity.findViewById(ViewIds.tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        Fragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("fragment").getChildFragmentManager().getFragments()) {
            page = type.isInstance(f) ? f : page;
        }
        Fragment host = page;
        TestSupport.idleUntil(() -> host.getChildFragmentManager().findFragmentById(ViewIds.map) instanceof MapHostFragment
                && ((MapHostFragment) host.getChildFragmentManager().findFragmentById(ViewIds.map)).getMapClient() != null);
        return ((MapHostFragment) host.getChildFragmentManager().findFragmentById(ViewIds.map)).getMapClient();
    }
}
