/*
 * Drives the utilities screen of MainActivity, where tapping a tool opens it as page 1 of a
 * ViewPager2 and the back key closes it, leaving only the home page. Before opening the screen,
 * each test fakes hardware through Robolectric shadows: a media player, the camera torch, an
 * orientation sensor or telephony. The tests then check playback state, torch mode, the compass
 * text and the call intent that was started. openUtilities sets main, which pager(), page() and
 * back() all read, so it must run before them.
 */
package app.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.DrawerTaps;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.resources.RawIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesFragmentTest {
    private DataServer server;
    private Application app;
    /**
     * Set by openUtilities, and null until a test calls it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/utils");
        TestSupport.loadConfig();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sirenAndTorchPlayUntilBack() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of each MediaPlayer the app creates, so the siren player's state can
        // be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers media info for the siren's raw resource URI; without it the shadow player
        // rejects that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://" + app.getPackageName() + "/" + RawIds.siren), new ShadowMediaPlayer.MediaInfo());
        // Sets up the flash feature, the camera permission and a camera with id "0", the one
        // torch() reads.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        openUtilities();

        main.findViewById(ViewIds.siren).performClick();
        // The switch on the opened tool page starts the siren.
        page(1).findViewById(ViewIds.switch_button).performClick();
        // Playback starts asynchronously, so the test waits for the first created player to reach
        // STARTED.
        TestSupport.idleUntil(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        back();
        // After back, the player must have reached END and the pager must be on page 0.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(0, pager().getCurrentItem());

        main.findViewById(ViewIds.flashlight).performClick();
        page(1).findViewById(ViewIds.switch_button).performClick();
        // The torch is checked right after the click, with no wait.
        assertTrue(torch(camera));
        back();
        assertFalse(torch(camera));
    }

    @Test
    public void strobeBlinksTheTorchUntilBack() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        openUtilities();

        main.findViewById(ViewIds.strobe_light).performClick();
        View strobe = page(1);
        // The test waits for the strobe's switch to become enabled before it clicks it.
        TestSupport.idleUntil(() -> strobe.findViewById(ViewIds.switch_button).isEnabled());
        strobe.findViewById(ViewIds.switch_button).performClick();
        // Waiting for the torch to go on and then off shows that it blinks rather than staying
        // lit.
        TestSupport.idleUntil(() -> torch(camera));
        TestSupport.idleUntil(() -> !torch(camera));
        back();
        // Idles until the activity is quiet, so any strobe step still queued runs before the torch
        // is checked.
        TestSupport.idleUntilQuiet(main);
        assertFalse(torch(camera));
    }

    @Test
    public void compassTurnsWithTheHeading() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An orientation sensor, whose first value is the heading in degrees.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        openUtilities();

        main.findViewById(ViewIds.compass).performClick();
        View compass = page(1);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setTimestamp(1).setValues(new float[]{90.4f, 0, 0}).build());
        assertEquals(app.getString(StringIds2.rotation) + ": 90\u00b0",
                ((TextView) compass.findViewById(ViewIds.detail)).getText().toString());
    }

    @Test
    public void callsDialTheNumberAndToolsWithoutTheirHardwareSaySo() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // With no flash feature, the flashlight tool must refuse to open.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:911"));
        // Gives the call intent an activity to resolve to before the screen opens.
        TestSupport.addHandler(call, "dialer");
        openUtilities();

        main.findViewById(ViewIds.ph_911).performClick();
        // The call activity starts asynchronously; peek waits for it without taking it, and the
        // next line then takes it.
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:911", started.getDataString());

        main.findViewById(ViewIds.flashlight).performClick();
        TestSupport.idleUntilQuiet(main);
        assertEquals(app.getString(StringIds2.not_supported), ShadowToast.getTextOfLatestToast());
        // Only the home page remains, because the flashlight page was never added.
        assertEquals(1, pager().getAdapter().getItemCount());
    }

    private void openUtilities() {
        // Builds and resumes a new MainActivity, taps the utilities drawer row and waits for the
        // siren tile to exist.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerTaps.tap(main, app.getString(StringIds2.utilities));
        TestSupport.idleUntil(() -> main.findViewById(ViewIds.siren) != null);
    }

    /** The torch of camera "0" (Robolectric knows no mode before the first setTorchMode). */
    private static boolean torch(CameraManager camera) {
        try {
            return shadowOf(camera).getTorchMode("0");
        } catch (NullPointerException e) {
            return false;
        }
    }

    private ViewPager2 pager() {
        return main.findViewById(ViewIds.viewPager);
    }

    private View page(int index) {
        // Waits until the pager shows index and that page's fragment is resumed, so requireView
        // finds a view.
        TestSupport.idleUntil(() -> pager().getCurrentItem() == index
                && ((FragmentTabAdapter) pager().getAdapter()).getFragment(index).isResumed());
        return ((FragmentTabAdapter) pager().getAdapter()).getFragment(index).requireView();
    }

    private void back() {
        // Only a key-down event is sent, and the screen's back handling closes the open tool.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back counts as done once the adapter is down to the single home page.
        TestSupport.idleUntil(() -> pager().getAdapter().getItemCount() == 1);
    }
}
