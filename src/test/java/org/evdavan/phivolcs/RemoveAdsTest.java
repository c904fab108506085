/*
 * Robolectric tests of MainActivity's banner ad and the ad-free purchase, run against the stub
 * data server. BillingClient's test purchases are emptied before and after each test, so a test
 * starts unpaid unless it sets a purchase before launching. The paid state is read back from the
 * "paid" and "paid_check" preferences. Banner visibility is checked with the drawer open and
 * closed, after the remove-ads menu item and after connectivity broadcasts.
 */
package org.evdavan.phivolcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.core.AppConfig;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    private DataServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // As on a device, the activity's context has a display (MainActivity sizes the banner by it).
        System.setProperty("robolectric.createActivityContexts", "true");
        server = TestSupport.startServer("server/main");
        TestSupport.loadConfig();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // Set before each launch, so the activity's purchase check finds nothing unless a test
        // replaces the list first.
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so the property is cleared to keep it out of
        // later test classes.
        System.clearProperty("robolectric.createActivityContexts");
        BillingClient.setPurchasesForTest(Collections.emptyList());
        server.stop();
    }

    /**
     * Idling the main looper once runs work posted during setup, such as the purchase check that
     * sets paid_check, before the asserts.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * state is inserted unquoted, as a JSON number; the tests pass "1". The second argument is an
     * empty signature.
     */
    private static Purchase adFree(String state) throws Exception {
        return new Purchase("{\"packageName\": \"org.evdavan.phivolcs\", \"productIds\": [\"ad_free\"],"
                + " \"purchaseState\": " + state + ", \"purchaseToken\": \"token-1\"}", "");
    }

    /** The banner container after the drawer is opened (the banner shows while it is open). */
    private static FrameLayout bannerWithDrawerOpen(MainActivity main) {
        DrawerLayout drawer = main.findViewById(ViewIds.drawer_layout);
        // With animation off the drawer opens at once, since no frames are drawn here. The looper
        // idle then runs the drawer callbacks before the container is read.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(ViewIds.activity_main_flAd);
    }

    @Test
    public void removeAdsBuysTheAdFreeProductAndHidesTheBanner() throws Exception {
        MainActivity main = launch();
        FrameLayout banner = bannerWithDrawerOpen(main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Admob ad id", ((AdView) banner.getChildAt(0)).getAdUnitId());
        ((DrawerLayout) main.findViewById(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        // Unpaid: the store's flow ends without a purchase and the ads stay.
        shadowOf(main).clickMenuItem(ViewIds.menu_remove_ads);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("paid", false));
        assertEquals(View.VISIBLE, bannerWithDrawerOpen(main).getVisibility());

        // With one ad_free purchase available, the same menu item now completes. "paid" is stored,
        // the banner hides, a toast confirms and the menu item is hidden. Reopening the drawer no
        // longer shows the banner.
        BillingClient.setPurchasesForTest(Collections.singletonList(adFree("1")));
        shadowOf(main).clickMenuItem(ViewIds.menu_remove_ads);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("paid", false));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(ViewIds.menu_remove_ads).isVisible());
        assertEquals(View.GONE, bannerWithDrawerOpen(main).getVisibility());
    }

    @Test
    public void anOwnedPurchaseIsRestoredOnceAndPaidKeepsAdsOff() throws Exception {
        // Set before launch, so the launch-time check finds the owned purchase and records both
        // paid_check and paid.
        BillingClient.setPurchasesForTest(Collections.singletonList(adFree("1")));
        MainActivity main = launch();
        assertTrue(prefs.getBoolean("paid_check", false));
        assertTrue(prefs.getBoolean("paid", false));
        assertEquals(View.GONE, bannerWithDrawerOpen(main).getVisibility());

        // The second launch starts with paid already stored. AppConfig reports not enabled, the
        // remove-ads item stays hidden and the drawer shows no banner.
        MainActivity next = launch();
        assertFalse(AppConfig.getInstance().isEnabled());
        assertFalse(shadowOf(next).getOptionsMenu().findItem(ViewIds.menu_remove_ads).isVisible());
        assertEquals(View.GONE, bannerWithDrawerOpen(next).getVisibility());
    }

    @Test
    public void connectivityChangesRefreshTheBanner() {
        MainActivity main = launch();
        FrameLayout banner = main.findViewById(ViewIds.activity_main_flAd);
        // Going offline and broadcasting CONNECTIVITY_ACTION hides the banner. Going back online
        // shows it again with an AdView as its first child.
        TestSupport.setOnline(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        TestSupport.setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
