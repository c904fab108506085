/*
 * Robolectric tests of the tsunami screen, opened on the main activity through its "default"
 * extra, with data from a server that QuakeData starts. The list shows a header row and one row
 * per event. Tapping an event opens a detail fragment with a map marker at the event's
 * coordinates, its magnitude and its bulletin links; tapping a link sends a VIEW intent for the
 * bulletin. Southern and western coordinates must turn negative, and a missing page ends in a "no
 * data" toast. Each test sets the server field itself, and teardown stops it.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.earthquake.QuakeData;
import app.resources.StringIds2;
import app.resources.ViewIds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class TsunamiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DataServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The "default" extra carries the tsunami label, which opens that screen at start instead of
     * the usual one.
     */
    private MainActivity open() {
        Intent start = new Intent(app, MainActivity.class).putExtra("default", app.getString(StringIds2.tsunami));
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    @Test
    public void listOpensTheDetailWithItsMarkerAndBulletins() throws Exception {
        server = QuakeData.serve();
        MainActivity activity = open();
        // The list and its adapter appear only after the page is fetched, so both are waited for.
        TestSupport.idleUntil(() -> {
            ListView list = activity.findViewById(ViewIds.list);
            return list != null && list.getAdapter() != null;
        });
        ListView list = activity.findViewById(ViewIds.list);
        // the header row and two events
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is the first event, since row 0 is the header.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("030 km E of Hinatuan (Surigao Del Sur)",
                ((TextView) first.findViewById(ViewIds.tsunami_world_location)).getText().toString());

        list.performItemClick(first, 1, 1);
        // The detail, its map and the marker all arrive later, so the wait covers all three before
        // anything is read.
        TestSupport.idleUntil(() -> {
            TsunamiDetailFragment detail = QuakeData.find(activity.getSupportFragmentManager(), TsunamiDetailFragment.class);
            return detail != null && QuakeData.map(detail) != null && !QuakeData.map(detail).getMarkers().isEmpty();
        });
        TsunamiDetailFragment detail = QuakeData.find(activity.getSupportFragmentManager(), TsunamiDetailFragment.class);
        Marker marker = QuakeData.map(detail).getMarkers().get(0);
        // 8.53 and 126.42 are the served coordinates with north and east kept positive; 1e-4 is
        // the tolerance.
        assertEquals(8.53, marker.getPosition().getLatitude(), 1e-4);
        assertEquals(126.42, marker.getPosition().getLongitude(), 1e-4);
        // The label is the magnitude string followed by ": " and the value.
        assertEquals(app.getString(StringIds2.magnitude) + ": 7.4",
                ((TextView) detail.requireView().findViewById(ViewIds.magnitude)).getText().toString());

        // the row's bulletin link (its first), a tap opens it
        LinearLayout links = detail.requireView().findViewById(ViewIds.links);
        assertEquals(1, links.getChildCount());
        TextView bulletin = (TextView) links.getChildAt(0);
        assertEquals("Bulletin No. 1", bulletin.getText().toString());
        Uri uri = Uri.parse(server.baseUrl() + "tsunami/bulletin_1.pdf");
        // A handler for the bulletin's VIEW intent is registered, so the click has an activity to
        // start.
        TestSupport.addHandler(new Intent(Intent.ACTION_VIEW, uri), "viewer");
        bulletin.performClick();
        // The started intent must carry the bulletin's full URI.
        assertEquals(uri, shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void southernAndWesternCoordinatesPutTheMarkerBelowTheEquatorAndWestOfGreenwich() throws Exception {
        // The coordinates are served as 8.53°S and 126.42°W instead of N and E.
        server = QuakeData.serve("8.53°N", "8.53°S", "126.42°E", "126.42°W");
        MainActivity activity = open();
        TestSupport.idleUntil(() -> {
            ListView list = activity.findViewById(ViewIds.list);
            return list != null && list.getAdapter() != null;
        });
        ListView list = activity.findViewById(ViewIds.list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestSupport.idleUntil(() -> {
            TsunamiDetailFragment detail = QuakeData.find(activity.getSupportFragmentManager(), TsunamiDetailFragment.class);
            return detail != null && QuakeData.map(detail) != null && !QuakeData.map(detail).getMarkers().isEmpty();
        });
        TsunamiDetailFragment detail = QuakeData.find(activity.getSupportFragmentManager(), TsunamiDetailFragment.class);
        Marker marker = QuakeData.map(detail).getMarkers().get(0);
        // South makes the latitude negative and west makes the longitude negative: 8.53°S gives
        // -8.53 and 126.42°W gives -126.42.
        assertEquals(-8.53, marker.getPosition().getLatitude(), 1e-4);
        assertEquals(-126.42, marker.getPosition().getLongitude(), 1e-4);
    }

    @Test
    public void missingPageSaysSo() throws Exception {
        // tsunami.html is served under the name gone.html, so the screen's request for it fails.
        server = QuakeData.serve("tsunami.html", "gone.html");
        open();
        // The expected toast joins the no-data text and the retry text with ". ".
        String message = app.getString(StringIds2.no_data_available) + ". " + app.getString(StringIds2.msg_pls_try_again);
        TestSupport.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }
}
