package tabs;

import android.widget.Adapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.robolectric.Robolectric;

import app.resources.ViewIds;

/** Test helper: starts the main screen and taps a drawer row as a user would. */
public final class Drawer {
    private Drawer() {
    }

    /** Starts MainActivity, taps the drawer row showing text and returns the screen it shows. */
    public static <T extends Fragment> T open(String text, Class<T> screen) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(ViewIds.left_drawer);
        TestSupport.idleUntil(() -> drawer.getAdapter() != null);
        Adapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                drawer.performItemClick(adapter.getView(i, null, drawer), i, i);
                TestSupport.idleUntil(() -> {
                    Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("fragment");
                    return screen.isInstance(shown) && shown.getView() != null;
                });
                return screen.cast(activity.getSupportFragmentManager().findFragmentByTag("fragment"));
            }
        }
        throw new AssertionError("no drawer row " + text);
    }

    /** The page of the given type among the tab host's pages. */
    public static <T extends Fragment> T page(Fragment tabs, Class<T> type) {
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
