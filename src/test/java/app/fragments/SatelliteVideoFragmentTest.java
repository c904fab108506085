/*
 * Robolectric tests of the satellite video tab, the second tab of the satellite tab host. The tab
 * shows a still image until a spinner entry is picked. A pick hides the still and plays that
 * option's stream from the local data server in a Media3 PlayerView. "None" empties the player and
 * brings back the still. A menu item toggles auto repeat in the default shared preferences and
 * says so in a toast. A stream that cannot be played ends in a toast and a player error.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.preference.PreferenceManager;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resources.StringIds2;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class SatelliteVideoFragmentTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/radar");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void optionPickPlaysItsStreamAndRepeatToggles() {
        // openTabs first waits for the map page to fill the shared spinner, then the helper
        // selects tab 1 and waits for its menu.
        SatelliteVideoFragment video = Screens.tab(SatelliteNoaaFragmentTest.openTabs(), 1, SatelliteVideoFragment.class);
        ImageView still = video.rootView.findViewById(ViewIds.image);
        PlayerView playerView = video.rootView.findViewById(ViewIds.video);
        // The still image is loaded before any pick; waiting for its drawable means the tab has
        // finished starting.
        TestSupport.idleUntil(() -> still.getDrawable() != null);
        ClickableSameItemSpinner spinner = Screens.spinner(video);
        assertEquals("[None, Rainbow, Infrared channel 4]", DopplerFragmentTest.adapterItems(spinner));

        spinner.setSelection(1);
        Player player = playerView.getPlayer();
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertEquals(View.GONE, still.getVisibility());
        // The media item's URI is the server base URL joined with the option's file name.
        assertEquals(server.baseUrl() + "rainbow.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        // playWhenReady set means the stream starts as soon as it is prepared.
        assertTrue(player.getPlayWhenReady());

        spinner.setSelection(0);
        assertEquals(View.VISIBLE, still.getVisibility());
        // Picking "None" clears every media item from the player, not only pausing it.
        assertEquals(0, player.getMediaItemCount());

        shadowOf(video.requireActivity()).clickMenuItem(ViewIds.menu_icon3);
        // The default of false means the read can pass only if the click stored true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(video.requireContext()).getBoolean("auto_repeat", false));
        assertEquals("Auto repeat On", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streamThatCannotBePlayedSaysVideoFailed() {
        SatelliteVideoFragment video = Screens.tab(SatelliteNoaaFragmentTest.openTabs(), 1, SatelliteVideoFragment.class);
        // the stub server has no such stream: 404
        Screens.spinner(video).setSelection(2);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.video_failed);
        // the player retries the stream before it reports the error
        Screens.idleLongUntil(() -> ShadowToast.showedToast(message));
        // The failure stays on the player as its current error.
        assertNotNull(((PlayerView) video.rootView.findViewById(ViewIds.video)).getPlayer().getPlayerError());
    }
}
