package app.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.resources.ViewIds;

/** Opens this area's screens through ActivityFragmentHolder, as the app's screens do, and finds their parts. */
public final class Screens {
    private Screens() {
    }

    /** Starts ActivityFragmentHolder with the fragment (a screen or a tab host) and returns it. */
    public static Fragment open(Class<? extends Fragment> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentHolder.class)
                .putExtra("class", type.getName()).putExtra("title", type.getSimpleName());
        ActivityFragmentHolder activity = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    /** Starts the main screen and taps the drawer row with that text; returns the screen it shows. */
    public static <T extends Fragment> T fromDrawer(String row, Class<T> type) {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(ViewIds.left_drawer);
        ListAdapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, drawer);
            if (view instanceof TextView && row.contentEquals(((TextView) view).getText())) {
                drawer.performItemClick(view, i, adapter.getItemId(i));
                break;
            }
        }
        TestSupport.idleUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag("fragment")));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag("fragment"));
    }

    /** Selects the tab host's tab at that position and returns its page once its menu is built. */
    public static <T extends BaseFragment> T tab(Fragment tabs, int position, Class<T> type) {
        T page = page(tabs, type);
        // the action bar's views are made anew each time the menu is built: wait for a build after the pick
        Menu menu = ((BaseFragment) tabs).getMenu();
        View before = menu == null ? null : menu.findItem(ViewIds.menu_spinner).getActionView();
        ((TabLayout) tabs.requireView().findViewById(ViewIds.tab)).getTabAt(position).select();
        TestSupport.idleUntil(() -> page.isMenuVisible() && page.getMenu() != null
                && page.getMenu().findItem(ViewIds.menu_spinner).getActionView() != before);
        return page;
    }

    /** Lifts a finger off the tab host's tab view at that position (what its touch guards watch). */
    public static void tapTab(Fragment tabs, int position) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.requireView().findViewById(ViewIds.tab)).getChildAt(0);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        strip.getChildAt(position).dispatchTouchEvent(up);
        up.recycle();
    }

    /** The tab host's page of that type, once it exists. */
    public static <T extends Fragment> T page(Fragment tabs, Class<T> type) {
        TestSupport.idleUntil(() -> find(tabs, type) != null);
        return find(tabs, type);
    }

    private static <T extends Fragment> T find(Fragment tabs, Class<T> type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Like TestSupport.idleUntil, with the clock moving faster: for work that waits on retry delays. */
    public static void idleLongUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits for the map and the menu of a map screen. */
    public static void ready(BaseMapFragment f) {
        TestSupport.idleUntil(() -> f.map != null && f.getMenu() != null);
    }

    /** The action bar spinner the screen filled. */
    public static ClickableSameItemSpinner spinner(BaseFragment f) {
        TestSupport.idleUntil(() -> f.getMenu() != null);
        return (ClickableSameItemSpinner) f.getMenu().findItem(ViewIds.menu_spinner).getActionView();
    }
}
