package org.evdavan.phivolcs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DataServer;

/**
 * Starts the app the way the device would, with the stub data server in place of the app's
 * servers. Not part of the test run; README says how to run it:
 *   mvn -q test -Dtest=StartExample -Dstart.data=FOLDER [-Dstart.tap=TEXT]
 * FOLDER (a path, or a folder under src/test/resources) holds remote_config.json and the data files
 * its links name; "http://SERVER/" in them stands for the server's address. The launcher activity is
 * started, every activity it starts is followed, and the texts each screen shows are printed.
 * With start.tap, the first view showing that text is tapped once it is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        DataServer server = TestSupport.startServer(System.getProperty("start.data", "server/start"));
        String tap = System.getProperty("start.tap");

        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int step = 0; next != null && step < 10; step++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("starts " + next + " (not in the build yet)");
                break;
            }
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            TestSupport.idleUntilQuiet(activity);
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (tap != null && !activity.isFinishing()) {
                View target = find(activity.getWindow().getDecorView(), tap);
                if (target != null) {
                    System.out.println("tap: " + tap);
                    target.performClick();
                    tap = null;
                    TestSupport.idleUntilQuiet(activity);
                }
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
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
