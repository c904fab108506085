package app.tabs;

import android.widget.Adapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.resources.ViewIds;

/** Test helper: starts the main screen and taps a drawer row as a user would. */
public final class MainScreen {
    private static ActivityController<MainActivity> shown;

    private MainScreen() {
    }

    /** Ends the main screen a test opened, so its screens leave the app's buses. */
    public static void close() {
        if (shown != null) {
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    /** Starts MainActivity, taps the drawer row showing text and returns the screen it shows. */
    public static Fragment open(String text) {
        shown = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity activity = shown.get();
        ListView drawer = activity.findViewById(ViewIds.left_drawer);
        TestSupport.idleUntil(() -> drawer.getAdapter() != null);
        Adapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                drawer.performItemClick(adapter.getView(i, null, drawer), i, i);
                TestSupport.idleUntil(() -> {
                    Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("fragment");
                    return shown != null && shown.getView() != null;
                });
                return activity.getSupportFragmentManager().findFragmentByTag("fragment");
            }
        }
        return null;
    }
}
