package org.evdavan.phivolcs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DataServer;

/**
 * Starts the app the way the device would, with the stub data server in place of the app's
 * servers. Not part of the test run; README says how to run it:
 *   mvn -q test -Dtest=StartExample -Dstart.data=FOLDER [-Dstart.category=LABEL] [-Dstart.tap=TEXT]
 * FOLDER (a path, or a folder under src/test/resources) holds remote_config.json and the data files
 * its links name; "http://SERVER/" in them stands for the server's address. The launcher activity is
 * started, every activity it starts is followed, and the texts each screen shows are printed.
 * With start.tap, the first view showing that text is tapped once it is on screen; a row of a closed
 * drawer is tapped the way a user does it: the drawer is opened, then the row is tapped.
 * start.category is stored as the chosen start page ("default_update") before the launch.
 * The rows of each drawer list and the fragments on screen are printed too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // As on a device, each activity's context has a display (the main screen sizes its banner by it).
        System.setProperty("robolectric.createActivityContexts", "true");
        DataServer server = TestSupport.startServer(System.getProperty("start.data", "server/start"));
        String tap = System.getProperty("start.tap");
        if (System.getProperty("start.category") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences(
                    RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0).edit()
                    .putString("default_update", System.getProperty("start.category")).commit();
        }

        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int step = 0; next != null && step < 10; step++) {
            Class<? extends Activity> type;
            if (next.getComponent() == null) {
                System.out.println("starts " + next);
                break;
            }
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("starts " + next + " (not in the build yet)");
                break;
            }
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            TestSupport.idleUntilQuiet(activity);
            System.out.println("== " + type.getSimpleName());
            printScreen(activity);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && tap != null && !activity.isFinishing()) {
                View target = find(activity.getWindow().getDecorView(), tap);
                if (target != null) {
                    System.out.println("tap: " + tap);
                    target.performClick();
                } else if (!tapDrawerRow(activity, tap)) {
                    continue;
                }
                tap = null;
                TestSupport.idleUntilQuiet(activity);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    System.out.println("== " + type.getSimpleName() + " (after the tap)");
                    printScreen(activity);
                }
            }
        }
        server.stop();
    }

    private static void printScreen(Activity activity) {
        print(activity.getWindow().getDecorView());
        printDrawers(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (!fragment.getClass().getName().startsWith("com.google.")) {
                    printFragment(fragment, "  fragment: ");
                }
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog:");
                print(dialog.getWindow().getDecorView());
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printFragment(Fragment fragment, String prefix) {
        System.out.println(prefix + fragment.getClass().getName() + (fragment.isVisible() ? "" : " (hidden)"));
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            printFragment(child, "  " + prefix);
        }
    }

    /** The rows of the lists inside a drawer layout (a closed drawer's rows are not on screen). */
    private static void printDrawers(View view) {
        if (view instanceof ListView && view.getParent() instanceof DrawerLayout
                && ((ListView) view).getAdapter() != null) {
            Adapter adapter = ((ListView) view).getAdapter();
            System.out.println("  drawer" + (view.isShown() ? "" : " (closed)") + ":");
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println("    " + adapter.getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printDrawers(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean tapDrawerRow(Activity activity, String text) {
        DrawerLayout drawer = findDrawer(activity.getWindow().getDecorView());
        if (drawer == null) {
            return false;
        }
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (!(drawer.getChildAt(i) instanceof ListView)) {
                continue;
            }
            ListView list = (ListView) drawer.getChildAt(i);
            for (int pos = 0; list.getAdapter() != null && pos < list.getAdapter().getCount(); pos++) {
                if (!text.equals(String.valueOf(list.getAdapter().getItem(pos)))) {
                    continue;
                }
                System.out.println("open the drawer, tap: " + text);
                drawer.openDrawer(list, false);
                TestSupport.idleUntilQuiet(activity);
                print(drawer.getChildAt(0));
                list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
                // The app slides the drawer shut; that slide only ends on drawn frames, which do not run here.
                if (drawer.isDrawerOpen(list)) {
                    drawer.closeDrawer(list, false);
                }
                return true;
            }
        }
        return false;
    }

    private static DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof AdView) {
            System.out.println("  [banner ad " + ((AdView) view).getAdUnitId() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
