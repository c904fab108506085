/*
 * Hosts the app's main screen. It builds a sectioned navigation list, turns a chosen label into a
 * MainMenuItem, and swaps the fragment tagged "fragment" in the content frame to match. The
 * slide-out drawer holds one list. On screens larger than normal a second list is shown in
 * landscape while the drawer is locked, and drawerWasOpen carries the drawer's open state across
 * rotations. Back presses and the home button step back through the pages of the current
 * fragment's ViewPager2 before leaving. Remote config flags decide which entries exist or are
 * locked, and remote values drive the news indicator and the update prompt; list edits are queued
 * as ListUpdateTask jobs.
 */
package org.evdavan.phivolcs.lib;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;

import app.core.LocationFinder;
import app.core.AppConfig;
import app.core.AppSession;
import app.core.TwitterHelper;

import app.fragments.ContentFragment;
import app.fragments.TsunamiListFragment;
import app.fragments.ViewPagerFragment;
import app.fragments.MoonPhaseFragment;
import app.fragments.TideForecastFragment;

import app.weather.WorldWeatherFragment;
import app.weather.CitySearchFragment;

import app.covid.CovidFragment;

import app.earthquake.LocalEarthquakeFragment;
import app.earthquake.WorldEarthquakeFragment;
import app.earthquake.NearMeFragment;
import app.earthquake.EarthquakeHeatmapFragment;

import app.tabs.FaultFinderTabs;
import app.tabs.FloodDamTabs;
import app.tabs.AllAlertsTabs;
import app.tabs.HazardTabs;
import app.tabs.RadarTabs;
import app.tabs.SatelliteTabs;
import app.tabs.BaseTabFragment;
import app.tabs.VolcanoTabs;
import app.tabs.MonitoringTabs;
import tabs.WeatherTrackerTabs;

import app.utilities.UtilitiesFragment;

import app.volcano.BulletinSelectFragment;

import java.lang.ref.WeakReference;

import org.evdavan.phivolcs.lib.net.NetworkStateReceiver;
import org.evdavan.phivolcs.lib.ui.ActivityAbout;
import org.evdavan.phivolcs.lib.ui.ActivityFAQ;
import org.evdavan.phivolcs.lib.ui.ActivityLauncherWindQueryParam;
import org.evdavan.phivolcs.lib.ui.ActivitySetting;

import app.model2.MainMenuItem;
import app.http.HttpUtils;
import app.ui.FragmentTabAdapter;
import app.ui.MessageDialog;
import app.ui.SectionListAdapter;
import app.icons.IconDrawable;
import app.icons.IconIds;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources.ArrayRes;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PackageUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ScreenSizes;
import app.util.TextUtils2;
import app.util.ToastUtils;
import services.RemoteConfigHelper;
import device.DeviceSupport;
import events.AppUpdateChecker;
import events.EventBus;
import events.RefreshListener;

/**
 * Subclasses only supply the two drawer callbacks; the activity also implements RefreshListener so
 * onRefresh can reapply the saved news indicator.
 */
public abstract class HostActivity extends AppCompatActivity 
  implements RefreshListener {
  /**
   * Null when the inflated layout has no DrawerLayout; setDrawerLocked switches its indicator on
   * and off.
   */
  private ActionBarDrawerToggle drawerToggle;
  /**
   * Set by setupDrawer; drawer operations are guarded by a null check on it.
   */
  private DrawerLayout drawerLayout;
  /**
   * Slide-out navigation list; ListUpdateTask picks it for any view key other than
   * "cloneListView".
   */
  private ListView drawerListView;
  /**
   * Second navigation list, looked up once in setupTabletDrawer and shown only in landscape; stays
   * null on layouts without it and on small or normal screens.
   */
  private ListView cloneListView;
  /**
   * Created and registered in initializeApp on Android N and later, and unregistered in onDestroy
   * under the same version check.
   */
  private NetworkStateReceiver networkReceiver;
  /**
   * Set when switching to landscape closes an open drawer; the portrait branch of updateNavigation
   * reopens the drawer once and clears it.
   */
  private boolean drawerWasOpen;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results arriving while the activity is finishing are dropped entirely, including the one
    // meant for the Twitter login button.
    if (isFinishing()) {
      return;
    }
    
    // Request code 1 is handed to the location finder.
    if (requestCode == 1) {
      LocationFinder.getInstance().start(this);
    }
      
    // Each result, request code 1 included, also goes to the Twitter login button so its sign-in
    // flow can finish, then to super so fragments that started an activity receive theirs.
    TwitterHelper.getLoginButton(this).onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }
   
  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
    // Orientation decides whether the tablet list is shown, so it is re-evaluated on each change;
    // setupTabletDrawerAsync returns at once on small and normal screens.
    setupTabletDrawerAsync();
    if (drawerLayout != null && drawerToggle != null) {
      // The toggle gets the new configuration as well so it can refresh its indicator.
      drawerToggle.onConfigurationChanged(config);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Later code null-checks the tablet list, the drawer layout and the shadow view, so a layout
    // may omit them.
    setContentView(ScreenSizes.isLargeScreen(this)
      ? LayoutIds.activity_main_large 
      : LayoutIds.activity_main
    );  
    // initializeApp sets up the navigation lists and the first fragment before checkNewsAndUpdates
    // queues edits against those lists.
    initializeApp();
    checkNewsAndUpdates();
  }
 
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(MenuIds.main, menu);
    // The overflow item gets an icon glyph at size 18 from ImageUtils in place of its menu icon.
    MenuItem overflowMenuItem = menu.findItem(ViewIds.menu_overflow);
    ImageUtils.setIcon(this,
      IconIds.ellipsis_v_solid, 18, true, false, overflowMenuItem);
    MenuItem removeAdsMenuItem = menu.findItem(ViewIds.menu_remove_ads);
    // The remove-ads entry is visible only while AppConfig reports enabled.
    removeAdsMenuItem.setVisible(AppConfig.getInstance().isEnabled());
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    // Registration only happens on N and later, so unregistering follows the same check; a
    // failure, such as a receiver that was never registered, is logged so destruction continues.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      try {
        unregisterReceiver(networkReceiver);
      } catch (Exception e) {
        Logs.logError(getClass().getSimpleName(), e);
      }
    }
    // Pairs with the addListener call in initializeApp.
    AppUpdateChecker.getInstance().removeListener(this);
    super.onDestroy();
  }

  /**
   * Back is handled in stages: an open drawer is closed; with no tracked fragment or a
   * ContentFragment the key goes to super; otherwise the first ViewPager2 found in the fragment's
   * view steps back one page, or finish() runs from page 0. The key is consumed whenever a pager
   * is found or the fragment has no view yet.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerListView)) {
          drawerLayout.closeDrawer(drawerListView);
          return true;
        }
        
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("fragment");
        if (fragment == null || fragment instanceof ContentFragment) {
          break;
        }
          
        ViewGroup vg = (ViewGroup) fragment.getView();
        // A fragment without a view yet swallows the key, so Back does nothing until its view
        // exists.
        if (vg == null) {
          return true;
        }  
        
        // EventBus state is reset on any Back that reaches a fragment view, even when no pager is
        // found afterwards.
        EventBus.getInstance().reset();
        // The pager is searched in two shapes only: as the view's first child, or as the first
        // child of a LinearLayout in that position; any other nesting leaves vp2 null and Back
        // falls through to super.
        ViewPager2 vp2 = null;
        if (vg.getChildAt(0) instanceof ViewPager2) {
          vp2 = ((ViewPager2) vg.getChildAt(0));
        }
        else {
          if (vg.getChildAt(0) instanceof LinearLayout) {
            LinearLayout llayout = (LinearLayout) vg.getChildAt(0);
            if (llayout.getChildAt(0) instanceof ViewPager2) {
              vp2 = (ViewPager2) llayout.getChildAt(0);
            }
          }
        }
        
        if (vp2 != null) {
          if (vp2.getCurrentItem() > 0) {
            // Tab containers, recognised by a class name ending in "Tab" or by extending
            // BaseTabFragment, jump straight back to page 0.
            if (fragment.getClass().getSimpleName().endsWith("Tab")
              || fragment instanceof BaseTabFragment) {
              vp2.setCurrentItem(0);
            } else {
              // Other pagers act as a stack of pages: step back one and drop the page just left.
              // For example, from page 2 the pager moves to 1 and adapter.removeFragment(2) is
              // called.
              vp2.setCurrentItem(vp2.getCurrentItem() - 1); 
              FragmentTabAdapter adapter = (FragmentTabAdapter) vp2.getAdapter();
              if (adapter != null) {
                adapter.removeFragment(vp2.getCurrentItem() + 1);
              }
              // Back on the first page, refreshNavigation recomputes lock and home state; in
              // portrait a pager on page 0 unlocks the drawer.
              if (vp2.getCurrentItem() == 0) {
                refreshNavigation();
              }
            }
          } else {
            // Back on page 0 of a pager ends the activity rather than handing the key to super.
            finish();
          }
          return true;
        }
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (isFinishing()) {
      return false;
    }

    // The toggle gets first pick: while its indicator is enabled it claims the home item and opens
    // or closes the drawer.
    if (drawerToggle != null) {
      if (drawerToggle.onOptionsItemSelected(menuItem)) {
        return true;
      }
    }

    if (menuItem.getItemId() == ViewIds.menu_settings) {
      Intent i = new Intent(this, ActivitySetting.class);
      startActivity(i);
      return true;
    }

    if (menuItem.getItemId() == ViewIds.menu_about) {
      Intent i = new Intent(this, ActivityAbout.class);
      startActivity(i);
      return true;
    }
    
    if (menuItem.getItemId() == ViewIds.menu_faq) {
      Intent i = new Intent(this, ActivityFAQ.class);
      startActivity(i);
      return true;
    }

    // Home reaches this point only when the toggle did not claim it, that is when its indicator is
    // disabled or there is no toggle; it then acts as Back.
    if (menuItem.getItemId() == android.R.id.home) {
      if (drawerToggle == null || !drawerToggle.isDrawerIndicatorEnabled()) {
        try {
          // A full key press, down then up, is dispatched so onKeyDown runs the same
          // pager-stepping logic as a hardware Back.
          dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
            KeyEvent.KEYCODE_BACK));
          dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
            KeyEvent.KEYCODE_BACK));
        } catch (Exception e) {
          Logs.logError(getClass().getSimpleName(), e);
        }
      }
      return true;
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    try {
      super.onPostCreate(savedInstanceState);
      // Only layouts that produced a drawer layout get here, and the drawer lock follows the
      // current navigation state.
      // Errors are logged so they cannot abort creation.
      if (drawerLayout != null) {
        refreshNavigation();
        // syncState runs after super.onPostCreate so the indicator matches the drawer state
        // restored with the views.
        drawerToggle.syncState();
      }
    } catch (Exception e) {
      Logs.logError(getClass().getSimpleName(), e);
    }
  }
  
  /**
   * Called by DrawerToggle after the drawer has fully opened, once the base toggle has handled the
   * event.
   */
  public abstract void onMainDrawerOpened();
  
  /**
   * Called by DrawerToggle after the drawer has fully closed, once the base toggle has handled the
   * event.
   */
  public abstract void onMainDrawerClosed();
  
  /**
   * Null until setupDrawer has found a DrawerLayout, and stays null on layouts without one.
   */
  public ActionBarDrawerToggle getDrawerToggle() {
    return drawerToggle;
  }

  /**
   * Reached from the update dialog's positive button; moving to the UI thread keeps startActivity
   * and the toast there whichever thread calls it.
   */
  private void openAppStoreDeferred() {
    if (isFinishing()) {
      return;
    }

    runOnUiThread(this::openAppStore);
  }

  /**
   * Opens the store link from AppConfig only when the store's package is installed; otherwise the
   * msg_no_app_store toast is shown.
   */
  private void openAppStore() {
    if (PackageUtils.isPackageInstalled(this, AppConfig.getInstance().getStorePackageName())) {
      startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(AppConfig.getInstance().getStoreUrl())));
    } else {
      ToastUtils.showShortToast(this, getString(StringIds2.msg_no_app_store));
    }
  }
  
  /**
   * Initialises the Twitter SDK with an auth config built from two string resources and attaches a
   * callback to the shared login button, the same button onActivityResult forwards results to.
   */
  private void initTwitter() {
    TwitterConfig twitterConfig = new TwitterConfig.Builder(this)
      .twitterAuthConfig(new TwitterAuthConfig(
        getString(StringIds2.twitter_consumer_key),
        getString(StringIds2.twitter_consumer_secret))
      )
      .build();
    Twitter.initialize(twitterConfig);
    TwitterHelper.getLoginButton(this).setCallback(new Callback() {
      @Override
      public void failure(TwitterException e) {

      }

      @Override
      public void success(Result r) {

      }
    });
  }

  /**
   * Runs once from onCreate, in an order later steps rely on: orientation, receiver, news refresh,
   * listener, Twitter, drawers, then the first fragment and the news indicator.
   */
  private void initializeApp() {
    /*** 
    * Force portrait mode for small and normal screens 
    */
    int sls = getResources().getConfiguration().screenLayout 
      & Configuration.SCREENLAYOUT_SIZE_MASK;
    if (sls == Configuration.SCREENLAYOUT_SIZE_SMALL 
      || sls == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
      
    /*** 
    * Register the connectivity receiver at runtime on Android N and later
    */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // An existing receiver object is reused; it is registered for CONNECTIVITY_ACTION only.
      if (networkReceiver == null) {
        networkReceiver = new NetworkStateReceiver();
      }
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      registerReceiver(networkReceiver, intentFilter);
    }
    
    // checkNewsOnStart stores the latest remote news text and its show flag before
    // setNewsIndicator below reads that flag.
    checkNewsOnStart();
    AppUpdateChecker.getInstance().addListener(this);
    initTwitter();
    // Called on the UI thread, runOnUiThread runs the setup at once, so the lists and the toggle
    // exist before restoreDefaultTab and onPostCreate use them.
    setupDrawerAsync();
    setupTabletDrawerAsync();
    String defaultMenu = null;
    Intent intent = getIntent();
    // A "default" extra on the launch intent overrides the saved default for this launch; it is
    // written back only when it matches no entry, and then as earthquake_local.
    if (intent != null && intent.hasExtra("default")) {
      defaultMenu = intent.getStringExtra("default");
    } 
    restoreDefaultTab(defaultMenu);
    setNewsIndicator(PreferenceUtils.getBoolean(this, "news_app_show", false));
  }

  /**
   * Closes the slide-out drawer before switching so it does not stay over the new content.
   */
  private void onDrawerItemSelected(AdapterView parent, View view, 
    int pos, long id) {
    if (drawerLayout != null) {
      drawerLayout.closeDrawer(drawerListView);
    }
    selectTabFromView(view);
  }

  /**
   * Tablet list clicks are posted to the main looper, so the switch runs after the list finishes
   * handling the click.
   */
  private void onTabItemClick(AdapterView parent, View view, 
    int pos, long id) {
    new Handler(Looper.getMainLooper()).post(() -> {
      onTabViewClicked(view);
    });
  }

  private void onTabViewClicked(View view) {
    selectTabFromView(view); 
  }

  private void setupDrawer() {
    /***
    * Initialize drawer list
    */
    drawerListView = findViewById(ViewIds.left_drawer);
    drawerListView.setAdapter(createDrawerAdapter());
    drawerListView.setOnItemClickListener((parent, view, pos, id) -> {
      onDrawerItemSelected(parent, view, pos, id);
    });
    
    /***
    * Setting Up Drawer Toggle
    */
    drawerLayout = findViewById(ViewIds.drawer_layout);
    if (drawerLayout != null) {
      if (findViewById(ViewIds.drawer_layout) instanceof DrawerLayout) {
        // The toggle is created only when the view is a DrawerLayout; registering it as a drawer
        // listener is what routes open and close events to onMainDrawerOpened and
        // onMainDrawerClosed.
        drawerToggle = new DrawerToggle(
          this, this, drawerLayout, 
          StringIds2.drawer_open, StringIds2.drawer_close
        );
        // Home-as-up is enabled so the toggle's indicator shows in the action bar;
        // updateNavigation later turns it on or off.
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
          actionbar.setHomeButtonEnabled(true);
          actionbar.setDisplayHomeAsUpEnabled(true);
          actionbar.setDisplayShowHomeEnabled(true); 
        }
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
      }
    }
  }
    
  /**
   * Finishing activities skip drawer setup; otherwise setupDrawer runs on the UI thread, at once
   * when already there.
   */
  private void setupDrawerAsync() {
    if (isFinishing()) {
      return;
    }
    runOnUiThread(this::setupDrawer);
  }

  /**
   * Builds one SectionListAdapter of four label sections; getView styling, selectTabFromView and
   * restoreDefaultTab all match these exact labels, so a label must stay the same in each place.
   * Returns null when finishing, which leaves the list without an adapter and makes ListUpdateTask
   * return early.
   */
  private SectionListAdapter createDrawerAdapter() {
    if (isFinishing()) {
      return null;
    }

    /***
    * Initialize drawer adapter
    */
    SectionListAdapter sectionAdapter = new SectionListAdapter() {
      @Override
      protected View newHeaderView(String caption, int section,
        View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
          tv = (TextView) getLayoutInflater().inflate(LayoutIds.drawer_listview_header, 
            (ViewGroup) getWindow().getDecorView(), false);
        } else {
          tv = (TextView) convertView;
        }
        tv.setText(caption);
        return tv;
      }

      @Override
      public View getView(int pos, View row, ViewGroup parent) {
        // Styling is chosen by comparing the row text with each label: iconRes picks an icon
        // glyph, drawableRes a drawable resource, color the tint, and textSize the icon size
        // rather than the text size.
        int iconRes = 0;
        int endIconRes = 0;
        int drawableRes = 0;
        String color = null;
        String endIconColor = null;
        int textSize = 18;
        row = super.getView(pos, row, parent);
        // Rows that are not TextViews are returned as they are.
        if (!(row instanceof TextView)) {
          return row;
        }
        TextView tv = (TextView) row;
        if (tv.getText().equals(getString(StringIds2.tap_to_read))) {
          iconRes = IconIds.hand_point_up_solid;
          color = "#eaf163";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.local_city_weather))) {
          iconRes = IconIds.cloud_sun_rain_solid;
          color = "#1bb4f9";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.world_city_weather))) {
          iconRes = IconIds.sun_solid;
          color = "#1bb4f9";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.weather_tracker))) {
          iconRes = IconIds.cloud_rain_solid;
          color = "#1bb4f9";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.satellite))) {
          iconRes = IconIds.satellite_solid;
          color = "#1bb4f9";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.radars))) {
          iconRes = IconIds.rainbow_solid;
          color = "#1bb4f9";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.wind))) {
          iconRes = IconIds.wind_solid;
          color = "#1bb4f9";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.local))) {
          iconRes = IconIds.globe_asia_solid;
          color = "#ef5e53";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.world))) {
          iconRes = IconIds.globe_solid;
          color = "#ef5e53";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.earthquake_near_me))) {
          iconRes = IconIds.house_damage_solid;
          color = "#ef5e53";
          textSize = 16;
        } else if (tv.getText().equals(getString(StringIds2.earthquake_heatmap))) {
          iconRes = IconIds.compact_disc_solid;
          color = "#ef5e53";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.gdacs))) {
          iconRes = IconIds.globe_americas_solid;
          color = "#71a6c1";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.covid_tracker))) {
          drawableRes = R.drawable.virus;
          color = "#71a6c1";
          textSize = 14;
        } else if (tv.getText().equals(getString(StringIds2.tide_forecast))) {
          iconRes = IconIds.location_arrow_solid;
          color = "#71a6c1";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.tsunami))) {
          iconRes = IconIds.water_solid;
          color = "#71a6c1";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.volcano_bulletin))) {
          iconRes = IconIds.mountain_solid;
          color = "#71a6c1";
          // A value of 1 for menu_volcano_bulletin marks the entry locked: a lock glyph is added
          // at the end, and selectTabFromView shows a status dialog instead of the bulletin.
          long bulletinFlag = RemoteConfigHelper.getLong("menu_volcano_bulletin");
          if (bulletinFlag == 1L) {
            endIconRes = IconIds.lock_solid;
            color = "#71a6c1";
            endIconColor = "#e0e0e0";
          }
          textSize = 16;
        } else if (tv.getText().equals(getString(StringIds2.atlas))) {
          iconRes = IconIds.atlas_solid;
          color = "#c5b2d5";
          textSize = 20;
        } else if (tv.getText().equals(getString(StringIds2.volcanos_of_the_world))) {
          drawableRes = R.drawable.mountains;
          color = "#c5b2d5";
          textSize = 20;
        } else if (tv.getText().equals(getString(StringIds2.hazard_maps))) {
          iconRes = IconIds.layer_group_solid;
          color = "#c5b2d5";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.flood_information))) {
          iconRes = IconIds.house_flood_solid;
          color = "#c5b2d5";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.monitoring))) {
          iconRes = IconIds.tablet_alt_solid;
          color = "#c5b2d5";
          textSize = 20;
        } else if (tv.getText().equals(getString(StringIds2.moon_phases))) {
          iconRes = IconIds.moon_solid;
          color = "#c5b2d5";
          textSize = 18;
        } else if (tv.getText().equals(getString(StringIds2.utilities))) {
          iconRes = IconIds.wrench_solid;
          color = "#c5b2d5";
          textSize = 18;
        } 
        try {
          // Every row shares 15sp text; rows whose text matches no label get this size but no
          // icon.
          tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
          if (iconRes != 0) {
            IconDrawable startIcon = ImageUtils.createIconDrawable(
              HostActivity.this, iconRes, true, false,
              textSize, color
            );
            IconDrawable endIcon = null;
            // The end icon exists only for the locked bulletin, the one branch that sets
            // endIconRes.
            if (endIconRes != 0) {
              endIcon = ImageUtils.createIconDrawable(
                HostActivity.this, endIconRes, true, false,
                textSize, endIconColor
              );
            }
            tv.setCompoundDrawablePadding(50);
            tv.setCompoundDrawablesWithIntrinsicBounds(
              startIcon, null,
              endIcon, null
            );
          } else if (drawableRes != 0) {
            // Drawable icons are tinted with the branch's color string; a missing drawable leaves
            // the row without an icon.
            Drawable img = AppCompatResources.getDrawable(HostActivity.this, drawableRes);
            if (img != null) {
              img = ImageUtils.tintDrawable(img, Color.parseColor(color));
              tv.setCompoundDrawablePadding(40);
              tv.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }
          }
        } catch (Exception e) {
          Logs.logError(getClass().getSimpleName(), e);
        }
        return row;
      }
    };
    
    /***
    * Add page items to adapter
    */
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, LayoutIds.drawer_listview_item);
    
    // Flag conventions differ by key: menu_local_city_weather, menu_world_city_weather,
    // menu_tide_forecast and menu_hazard_map show their entry at 0, while wind_enable and
    // ncov_ph_enable show theirs at 1.
    long menuFlag = RemoteConfigHelper.getLong("menu_local_city_weather");
    if (menuFlag == 0L) {
      adapter.add(getString(StringIds2.local_city_weather)); 
    }
    
    menuFlag = RemoteConfigHelper.getLong("menu_world_city_weather");
    if (menuFlag == 0L) {
      adapter.add(getString(StringIds2.world_city_weather)); 
    }
    
    adapter.add(getString(StringIds2.weather_tracker));
    adapter.add(getString(StringIds2.satellite));
    adapter.add(getString(StringIds2.radars));
    // The wind entry additionally needs Android M or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      menuFlag = RemoteConfigHelper.getLong("wind_enable");
      if (menuFlag == 1) {
        adapter.add(getString(StringIds2.wind));
      }
    }
    sectionAdapter.addSection(getString(StringIds2.update_weather), adapter);
    
    // Each section needs its own ArrayAdapter, so a fresh one is created before filling the next
    // section.
    adapter = new ArrayAdapter<String>(this, LayoutIds.drawer_listview_item);
    adapter.add(getString(StringIds2.local));
    adapter.add(getString(StringIds2.world));
    adapter.add(getString(StringIds2.earthquake_near_me));
    adapter.add(getString(StringIds2.earthquake_heatmap));
    sectionAdapter.addSection(getString(StringIds2.update_earthquake), adapter);
    
    adapter = new ArrayAdapter<String>(this, LayoutIds.drawer_listview_item);
    menuFlag = RemoteConfigHelper.getLong("ncov_ph_enable");
    if (menuFlag == 1) {
      adapter.add(getString(StringIds2.covid_tracker));
    }
    adapter.add(getString(StringIds2.gdacs));
    menuFlag = RemoteConfigHelper.getLong("menu_tide_forecast");
    if (menuFlag == 0L) {
      adapter.add(getString(StringIds2.tide_forecast));
    }
    adapter.add(getString(StringIds2.tsunami));
    // The bulletin is listed regardless of its lock flag; the lock is drawn in getView and
    // enforced in selectTabFromView, and checkNewsAndUpdates removes the entry when the flag is 2.
    adapter.add(getString(StringIds2.volcano_bulletin));
    sectionAdapter.addSection(getString(StringIds2.other_updates), adapter);
    
    adapter = new ArrayAdapter<String>(this, LayoutIds.drawer_listview_item);
    adapter.add(getString(StringIds2.atlas));
    adapter.add(getString(StringIds2.volcanos_of_the_world));
    // 0 = User can access this feature, 1 = locked
    menuFlag = RemoteConfigHelper.getLong("menu_hazard_map");
    if (menuFlag == 0L) {
      adapter.add(getString(StringIds2.hazard_maps));
    }
    adapter.add(getString(StringIds2.flood_information));
    adapter.add(getString(StringIds2.monitoring));
    adapter.add(getString(StringIds2.moon_phases));
    adapter.add(getString(StringIds2.utilities));
    sectionAdapter.addSection(getString(StringIds2.other_tools), adapter);
    return sectionAdapter;
  }

  /**
   * Tablet list setup is skipped on small and normal screens and while finishing; the setup itself
   * runs on the UI thread.
   */
  private void setupTabletDrawerAsync() {
    if (isFinishing()) {
      return;
    }
    if (ScreenSizes.isSmallScreen(this) 
      || ScreenSizes.isNormalScreen(this)) {
      return;
    }
    runOnUiThread(this::setupTabletDrawer);
  }
  
  private void setupTabletDrawer() {
    
    /***
    * Setting Up Update Drawer Tablet
    */
    if (cloneListView == null) {
      // The list is looked up and given its own adapter only once; later calls, such as on
      // rotation, only change its visibility.
      cloneListView = findViewById(ViewIds.left_drawer_tablet);
      if (cloneListView != null) {
        cloneListView.setAdapter(createDrawerAdapter());
        cloneListView.setOnItemClickListener((parent, view, pos, id) -> {
          onTabItemClick(parent, view, pos, id);
        });
      }
    }
    // Visible exactly when the current orientation is landscape.
    updateTabletDrawer(getResources()
      .getConfiguration()
      .orientation == Configuration.ORIENTATION_LANDSCAPE);
  }

  private void updateTabletDrawer(boolean visible) {
    if (cloneListView == null) {
      return;
    }
    // Showing the tablet list closes the slide-out drawer, recording in drawerWasOpen whether it
    // was open so portrait can reopen it.
    if (visible) {
      if (drawerListView != null && drawerLayout != null) {
        if (drawerLayout.isDrawerOpen(drawerListView)) {
          drawerWasOpen = true;
        }
        drawerLayout.closeDrawer(drawerListView);
      }
    }
    cloneListView.setVisibility(visible ? View.VISIBLE : View.GONE);
    // The shadow view follows the list's visibility when the layout has one.
    View rightShadow = findViewById(ViewIds.left_drawer_rightshadow);
    if (rightShadow != null) {
      rightShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    if (drawerLayout != null) {
      // refreshNavigation then sets the drawer lock and home button for the new orientation.
      refreshNavigation();
    }
  }

  private void restoreDefaultTab(String defaultMenu) {
    if (isFinishing()) {
      return;
    }
    
    // Sets the shared HttpUtils.timeout to 10 before the first fragment is shown.
    HttpUtils.timeout = 10L;
    
    String def;
    // An explicit defaultMenu wins; otherwise default_update is read from the preferences file
    // named by AppSession, falling back to the earthquake_local label.
    def = defaultMenu == null 
      ? getSharedPreferences(AppSession.getInstance().getPreferencesName(this), 0).getString("default_update", getString(StringIds2.earthquake_local)) 
      : defaultMenu;
    
    // The value counts only if it equals an entry of pref_list; the loop is a membership test, and
    // the mapping below uses def.
    String[] items = getResources().getStringArray(ArrayRes.pref_list);
    for (String item : items) {
      if (!item.equals(def)) {
        continue;
      }
      MainMenuItem mmi;
      if (def.equals(getString(StringIds2.earthquake_world))) {
        mmi = MainMenuItem.EARTHQUAKE_WORLD;
      } else if (def.equals(getString(StringIds2.tsunami))) {
        mmi = MainMenuItem.TSUNAMI;
      } else if (def.equals(getString(StringIds2.volcano_bulletin))) {
        mmi = MainMenuItem.VOLCANO_BULLETIN;
      } else if (def.equals(getString(StringIds2.earthquake_near_me))) {
         mmi = MainMenuItem.EARTHQUAKE_NEAR_ME;
      } else if (def.equals(getString(StringIds2.local_city_weather))) {
        // City weather defaults fall back to EARTHQUAKE_LOCAL unless their flag is 0, the same
        // rule that decides whether the drawer lists them, so a hidden entry cannot become the
        // start page.
        long localWeatherFlag = RemoteConfigHelper.getLong("menu_local_city_weather");
        if (localWeatherFlag == 0L) {
          mmi = MainMenuItem.LOCAL_CITY_WEATHER;
        } else {
          mmi = MainMenuItem.EARTHQUAKE_LOCAL;
        }
      } else if (def.equals(getString(StringIds2.world_city_weather))) {
        long worldWeatherFlag = RemoteConfigHelper.getLong("menu_world_city_weather");
        if (worldWeatherFlag == 0L) {
          mmi = MainMenuItem.WORLD_CITY_WEATHER;
        } else {
          mmi = MainMenuItem.EARTHQUAKE_LOCAL;
        }
      } else {
        // Any other listed value, earthquake_local itself included, opens EARTHQUAKE_LOCAL.
        mmi = MainMenuItem.EARTHQUAKE_LOCAL;
      }
      showTabFragment(mmi);
      return;
    }
    // No matching option from the strings.xml file...
    // The saved default preference may be corrupt or invalid,
    // try to fix it here.
    showTabFragment(MainMenuItem.EARTHQUAKE_LOCAL);
    PreferenceUtils.putString(this, "default_update", getString(StringIds2.earthquake_local));
  }
  
  private void onNewsDialogCancelled(CheckBox checkBox, AlertDialog dialog,
    DialogInterface dialogInterface) {
    // Cancelling the news dialog with the box checked clears the indicator, the same as tapping
    // the close icon.
    if (checkBox.isChecked()) {
      setNewsIndicator(false);
    }
    dialog.dismiss();
  }
  
  private boolean onNewsTitleTouch(TextView tv, CheckBox checkBox, 
    AlertDialog dialog, View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Index 2 of getCompoundDrawables is the right-hand drawable; when it is missing, no touch
      // closes the dialog.
      Drawable draw = tv.getCompoundDrawables()[2];
      if (draw != null) {
        // Only a touch-down in a strip as wide as the icon at the view's right edge closes the
        // dialog. For example, with width 800 and an icon 60 wide, x must be at least 740.
        // Other touches return false and reach the view.
        if (event.getX() >= (tv.getWidth() - draw.getBounds().width())) {
          if (checkBox.isChecked()) {
            setNewsIndicator(false);
          }
          dialog.dismiss();
          return true;
        }
      }
    }
    return false;
  }

  private void showNewsDialog() {
    if (isFinishing()) {
      return;
    }
        
    try {
      LayoutInflater inflater = LayoutInflater.from(this);
      // The decor view is passed as root only for layout parameters; the dialog takes the view.
      View view = inflater.inflate(LayoutIds.news_app,
        (ViewGroup) getWindow().getDecorView(), false);

      AlertDialog dialog = new AlertDialog.Builder(this).create();
      dialog.setView(view);
      TextView text = view.findViewById(ViewIds.news);
      // The stored news text is rendered as HTML and its web URLs are made clickable.
      text.setText(ResourceUtils.fromHtmlText(PreferenceUtils.getString(this, "news_app", "")));
      Linkify.addLinks(text, Linkify.WEB_URLS);
      CheckBox checkBox = view.findViewById(ViewIds.check_box);
      
      // The close icon is an icon glyph at size 20 set as the title's end drawable;
      // onNewsTitleTouch hit-tests it.
      IconDrawable iconmgr = new IconDrawable(this, IconIds.times_solid, 
        true, false);
      iconmgr.setSize(20);
      TextView tv = view.findViewById(ViewIds.title);
      tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconmgr, null);
      tv.setOnTouchListener((v, event) -> {
        return onNewsTitleTouch(tv, checkBox, dialog, v, event);
      });
      // Dismissing by Back or an outside touch goes through the cancel listener, so the checkbox
      // is honoured there too.
      dialog.setOnCancelListener(d -> {
        onNewsDialogCancelled(checkBox, dialog, d);
      });
      dialog.show();
    } catch (Exception e) {
      Logs.logError(getClass().getSimpleName(), e);
    }
  }

  /**
   * Recomputes navigation with showHomeButton false, so in landscape the home button depends on
   * the current pager page.
   */
  private void refreshNavigation() {
    updateNavigation(false);
  }

  /**
   * Sets drawer lock and home button from screen size, orientation and the current pager page.
   * Small and normal screens keep the drawer unlocked and leave the action bar unchanged.
   * Landscape locks the drawer closed, since updateTabletDrawer shows the tablet list there;
   * portrait locks it only while the pager sits on page 1.
   */
  private void updateNavigation(boolean showHomeButton) {
    if (isFinishing()) {
      return;
    }
    ActionBar actionbar;
    boolean home;
    if (ScreenSizes.isSmallScreen(this) 
      || ScreenSizes.isNormalScreen(this)) {
      setDrawerLocked(false);
      return;
    }

    switch (getResources().getConfiguration().orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
        setDrawerLocked(true);
        
        // With showHomeButton true, as after a drawer selection, landscape hides the home button
        // without inspecting the fragment.
        home = false;
        if (!showHomeButton) {
          FragmentManager fm = getSupportFragmentManager();
          Fragment fragment = fm.findFragmentByTag("fragment"); 
          if (fragment != null && !(fragment instanceof ContentFragment)) {
            ViewGroup vg = (ViewGroup) fragment.getView();
            if (vg != null && vg.getChildCount() > 0 
              && (vg.getChildAt(0) != null)) {
              ViewPager2 vp2 = null;
              if (vg.getChildAt(0) instanceof ViewPager2) {
                vp2 = ((ViewPager2) vg.getChildAt(0));
              } else {
                try {
                  // A first child that is neither a pager nor a LinearLayout holding one throws
                  // here; the error is logged and vp2 stays null.
                  vp2 = (ViewPager2) ((LinearLayout) vg.getChildAt(0)).getChildAt(0);
                } catch (Exception e) {
                  Logs.logError(getClass().getSimpleName(), e);
                }
              }
              // Home shows only for a pager past its first page on a screen ScreenSizes does not
              // report as large; for example, page 1 enables it and page 0 disables it.
              home = vp2 != null
                && vp2.getCurrentItem() > 0
                && !ScreenSizes.isLargeScreen(this);
            }
          }
        }
        break;
      default:
        FragmentManager fm2 = getSupportFragmentManager();
        Fragment fragment2 = fm2.findFragmentByTag("fragment");
        if (fragment2 != null && !(fragment2 instanceof ContentFragment)) {
          ViewGroup vg = (ViewGroup) fragment2.getView();
          if (vg != null && vg.getChildCount() > 0 
            && (vg.getChildAt(0) != null)) {
            ViewPager2 vp2 = null;
            if (vg.getChildAt(0) instanceof ViewPager2) {
              vp2 = ((ViewPager2) vg.getChildAt(0));
            } else {
              try {
                vp2 = (ViewPager2) ((LinearLayout) vg.getChildAt(0)).getChildAt(0);
              } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
              }
            }
            // Portrait locks the drawer only on page 1, so page 0 or page 2 unlocks it; a missing
            // pager also unlocks it, while a fragment without a usable view leaves the lock
            // unchanged.
            setDrawerLocked(vp2 != null && vp2.getCurrentItem() == 1);
          }
        }
        // Portrait enables the home button, which shows the toggle indicator or, while locked,
        // acts as Back through onOptionsItemSelected.
        home = true;
        if (drawerLayout != null) {
          // Reopens, once, the drawer that landscape closed, then clears the flag.
          if (drawerWasOpen) {
            drawerLayout.openDrawer(drawerListView);
          }
          drawerWasOpen = false;
        }
    }
    actionbar = getSupportActionBar();
    if (actionbar != null) {
      actionbar.setHomeButtonEnabled(home);
      actionbar.setDisplayHomeAsUpEnabled(home);
    }
  }
  
  private void selectTabFromView(Object view) {
    if (!(view instanceof TextView)) {
      return;
    }
    // Labels are matched case-insensitively against the drawer's label strings; text that matches
    // none selects nothing.
    String selectedItem = TextUtils2.toSafeString(((TextView) view).getText());  
    MainMenuItem mmi;
    // The news entry opens the news dialog instead of switching fragments.
    if (selectedItem.equalsIgnoreCase(getString(StringIds2.tap_to_read))) {
      showNewsDialog();
      return;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.local))) {
      mmi = MainMenuItem.EARTHQUAKE_LOCAL;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.world))) {
      mmi = MainMenuItem.EARTHQUAKE_WORLD;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.tsunami))) {
      mmi = MainMenuItem.TSUNAMI;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.volcano_bulletin))) {
      // 0 = User can access this feature, 1 = locked
      long bulletinFlag = RemoteConfigHelper.getLong("menu_volcano_bulletin");
      // A locked bulletin shows the remote status message and does not open.
      if (bulletinFlag == 1L) {
        runOnUiThread(this::showVolcanoBulletinStatus);
        return;
      }
      mmi = MainMenuItem.VOLCANO_BULLETIN;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.earthquake_near_me))) {
      mmi = MainMenuItem.EARTHQUAKE_NEAR_ME;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.earthquake_heatmap))) {
      mmi = MainMenuItem.EARTHQUAKE_HEATMAP;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.local_city_weather))) {
      mmi = MainMenuItem.LOCAL_CITY_WEATHER;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.world_city_weather))) {
      mmi = MainMenuItem.WORLD_CITY_WEATHER;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.atlas))) {
      mmi = MainMenuItem.ATLAS_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.volcanos_of_the_world))) {
      mmi = MainMenuItem.VOLCANOS_OF_THE_WORLD_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.radars))) {
      mmi = MainMenuItem.RADARS_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.sensors))) {
      // menu_sensor follows the same 1 = locked rule as the bulletin.
      long sensorFlag = RemoteConfigHelper.getLong("menu_sensor");
      if (sensorFlag == 1L) {
        runOnUiThread(this::showSensorStatus);
        return;
      }
      mmi = MainMenuItem.SENSOR; 
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.satellite))) {
      mmi = MainMenuItem.SATELLITE_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.hazard_maps))) {
      mmi = MainMenuItem.HAZARD_MAP_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.utilities))) {
      mmi = MainMenuItem.UTILITIES; 
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.tide_forecast))) {
      mmi = MainMenuItem.TIDE_FORECAST; 
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.moon_phases))) {
      mmi = MainMenuItem.MOON_PHASES; 
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.monitoring))) {
      mmi = MainMenuItem.MONITORING_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.covid_tracker))) {
      mmi = MainMenuItem.COVID_TRACKER; 
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.public_alerts))) {
      mmi = MainMenuItem.PUBLIC_ALERT_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.weather_tracker))) {
      mmi = MainMenuItem.WEATHER_TRACKER_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.wind))) {
      mmi = MainMenuItem.WIND;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.gdacs))) {
      mmi = MainMenuItem.GDACS_TAB;
    } else if (selectedItem.equalsIgnoreCase(getString(StringIds2.flood_information))) {
      mmi = MainMenuItem.FLOOD_INFORMATION_TAB;
    } else {
      mmi = null;
    }
    // Navigation is updated only when showTabFragment reports a switch; reselecting the current
    // page returns false and changes nothing.
    if (mmi != null) {
      if (showTabFragment(mmi)) {
        // Posted after the delayed replace so the new fragment is the one inspected.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
          updateNavigation(true);
        }, 300L);
      }
    }
  }

  /**
   * Maps a menu item to a new content fragment and action-bar title, replacing the fragment tagged
   * "fragment" 300 ms later. Returns false, doing nothing, when a ContentFragment is showing or
   * the requested page is already current. Otherwise returns true: for a switch, for WIND, which
   * opens an activity or a message instead, and after a logged failure.
   */
  private boolean showTabFragment(MainMenuItem mainMenuItem) {
    Fragment newFragment;
    int resId;
    try {
      FragmentManager fm = getSupportFragmentManager();
      Fragment currentFragment = fm.findFragmentByTag("fragment");
      if (currentFragment instanceof ContentFragment) {
        return false;
      }
      newFragment = currentFragment;
      // A null item falls back to EARTHQUAKE_LOCAL.
      if (mainMenuItem == null) {
        mainMenuItem = MainMenuItem.EARTHQUAKE_LOCAL;
      }
      switch (mainMenuItem) {
        case UTILITIES:
          // Pager pages all use ViewPagerFragment, so the current page is recognised by its
          // viewPagerTag rather than its class; each menu item uses a different tag.
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_utilities")) {
              return false;
            }
          }
          // The arguments are the pager tag, the class name of the page fragment, and an integer
          // passed through to ViewPagerFragment.
          newFragment = ViewPagerFragment 
            .newInstance(
              "fragment_vp_utilities",
              UtilitiesFragment.class.getCanonicalName(),
              2
            );
          resId = StringIds2.utilities;
          break;
        case TIDE_FORECAST:
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_tide_forecast")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment 
            .newInstance(
              "fragment_vp_tide_forecast",
              TideForecastFragment.class.getCanonicalName(),
              2
            );
          resId = StringIds2.tide_forecast;
          break;
        case MOON_PHASES:
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_moon_phases")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment 
            .newInstance(
              "fragment_vp_moon_phases",
              MoonPhaseFragment.class.getCanonicalName(),
              1
            );
          resId = StringIds2.moon_phases;
          break;
        case COVID_TRACKER:
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_covid_tracker")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment 
            .newInstance(
              "fragment_vp_covid_tracker",
              CovidFragment.class.getCanonicalName(),
              3
            );
          resId = StringIds2.covid_tracker;
          break;
        case EARTHQUAKE_LOCAL:
          // Plain fragments and tab containers are recognised by class instead.
          if (currentFragment instanceof LocalEarthquakeFragment) {
            return false;
          }
          newFragment = new LocalEarthquakeFragment();
          resId = StringIds2.earthquake_local;
          break;  
        case EARTHQUAKE_WORLD:
          if (currentFragment instanceof WorldEarthquakeFragment) {
            return false;
          }
          newFragment = new WorldEarthquakeFragment();
          resId = StringIds2.earthquake_world;
          break;
        case TSUNAMI:
          resId = StringIds2.tsunami;
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_tsunami")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment
            .newInstance(
              "fragment_vp_tsunami", 
              TsunamiListFragment.class.getCanonicalName(),
              2
            );
          break;
        case VOLCANO_BULLETIN:
          resId = StringIds2.volcano_bulletin;
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_volcano")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment
            .newInstance(
              "fragment_vp_volcano",
              BulletinSelectFragment.class.getCanonicalName(),
              3
            );
          break;
        case EARTHQUAKE_NEAR_ME:
          resId = StringIds2.earthquake_near_me;
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_earthquake_near_me")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment
            .newInstance(
              "fragment_vp_earthquake_near_me", 
              NearMeFragment.class.getCanonicalName(),
              1
            );
          break;
        case EARTHQUAKE_HEATMAP:
          resId = StringIds2.earthquake_heatmap;
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_earthquake_heatmap")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment
            .newInstance(
              "fragment_vp_earthquake_heatmap", 
              EarthquakeHeatmapFragment.class.getCanonicalName(),
              1
            );
          break;
        case LOCAL_CITY_WEATHER:
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_local_city_weather")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment 
            .newInstance(
              "fragment_vp_local_city_weather",
              CitySearchFragment.class.getCanonicalName(),
              2
            );
          resId = StringIds2.local_city_weather;
          break;
        case WORLD_CITY_WEATHER:
          if (currentFragment instanceof ViewPagerFragment) {
            ViewPagerFragment vpfragment = (ViewPagerFragment) currentFragment;
            if (vpfragment.viewPagerTag.equals("fragment_vp_world_city_weather")) {
              return false;
            }
          }
          newFragment = ViewPagerFragment 
            .newInstance(
              "fragment_vp_world_city_weather",
              WorldWeatherFragment.class.getCanonicalName(),
              2
            );
          resId = StringIds2.world_city_weather;
          break;
        case RADARS_TAB:
          resId = StringIds2.radars;
          if (currentFragment instanceof RadarTabs) {
            return false;
          }
          newFragment = new RadarTabs();
          break; 
        case SATELLITE_TAB:
          resId = StringIds2.satellite;
          if (currentFragment instanceof SatelliteTabs) {
            return false;
          }
          newFragment = new SatelliteTabs();
          break; 
        case GDACS_TAB:
          resId = StringIds2.gdacs;
          if (currentFragment instanceof AllAlertsTabs) {
            return false;
          }
          newFragment = new AllAlertsTabs();
          break; 
        case WEATHER_TRACKER_TAB:
          resId = StringIds2.weather_tracker;
          if (currentFragment instanceof WeatherTrackerTabs) {
            return false;
          }
          newFragment = new WeatherTrackerTabs();
          break;
        case MONITORING_TAB:
          resId = StringIds2.monitoring;
          if (currentFragment instanceof MonitoringTabs) {
            return false;
          }
          newFragment = new MonitoringTabs();
          break; 
        case WIND:
          // Wind is not a content page: it checks device support, then network, then launches
          // ActivityLauncherWindQueryParam if the intent resolves, with a dialog or toast at each
          // failing step. Any nonzero status counts as unsupported.
          int windStatus = DeviceSupport
            .check(getPackageManager()).status;
          // Any nonzero status from DeviceSupport is treated as unsupported.
          if (windStatus != 0) {
            new MessageDialog(this, getString(StringIds2.wind), getString(StringIds2.wind_not_supported)).show();  
            return true;
          }
          if (NetworkUtils.isNetworkAvailable(this)) {
            try {
              Intent intent = new Intent(this, ActivityLauncherWindQueryParam.class);
              intent.setData(Uri.parse(""));
              // resolveActivity guards startActivity, and any exception while launching ends in
              // the same not-supported toast.
              if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
              } else {
                ToastUtils.showToast(this, getString(StringIds2.wind_not_supported),
                  Toast.LENGTH_LONG);
              }
            } catch (Exception e) {
              ToastUtils.showToast(this, getString(StringIds2.wind_not_supported),
                Toast.LENGTH_LONG);
            }
          } else {
            ToastUtils.showToast(this, getString(StringIds2.no_internet),
              Toast.LENGTH_LONG);
          }
          // Returns true without touching the title or content, so the caller still refreshes
          // navigation.
          return true;
        case FLOOD_INFORMATION_TAB:
          resId = StringIds2.flood_information;
          if (currentFragment instanceof FloodDamTabs) {
            return false;
          }
          newFragment = new FloodDamTabs();
          break;
        case HAZARD_MAP_TAB:
          resId = StringIds2.hazard_maps;
          if (currentFragment instanceof HazardTabs) {
            return false;
          }
          newFragment = new HazardTabs();
          break; 
        case ATLAS_TAB:
          resId = StringIds2.atlas;
          if (currentFragment instanceof FaultFinderTabs) {
            return false;
          }
          newFragment = new FaultFinderTabs();
          break;
        case VOLCANOS_OF_THE_WORLD_TAB:
          resId = StringIds2.volcanos_of_the_world;
          if (currentFragment instanceof VolcanoTabs) {
            return false;
          }
          newFragment = new VolcanoTabs();
          break; 
        default:
          resId = -1;
      }
      if (newFragment != null) {
          final Fragment nfinal = newFragment;
          // Replace the content fragment after a short delay
          new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showFragment(fm, nfinal);
          }, 300L);
      }
      // The title changes at once, before the delayed replace swaps the content.
      ActionBar actionbar = getSupportActionBar();
      if (actionbar != null) {
        actionbar.setTitle(getString(resId));
      }
    } catch (Exception e) {
      // Errors are logged and true is still returned, so the caller updates navigation anyway.
      Logs.logError(getClass().getSimpleName(), e);
    }
    return true;
  }

  private void showFragment(FragmentManager fm, Fragment newFragment) {
    try {
      FragmentTransaction fragmentTransaction = fm.beginTransaction();
      fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
      // The fixed tag "fragment" is how onKeyDown, updateNavigation and showTabFragment find the
      // current page.
      fragmentTransaction.replace(ViewIds.content_frame, newFragment, "fragment");
      // commitAllowingStateLoss lets this delayed replace run even after state has been saved,
      // where commit would throw.
      fragmentTransaction.commitAllowingStateLoss();
      // Running the transaction at once makes the new fragment findable by tag for the navigation
      // update posted after it.
      fm.executePendingTransactions();
    } catch (Exception e) {
      Logs.logError(getClass().getSimpleName(), e);
    }
  }

  /**
   * Queues a ListUpdateTask on AppSession's task runner; drawerTag picks the list, and group
   * chooses between removing an entry and inserting a titled section at the top.
   */
  private void updateDrawerItem(String drawerTag, String texttoAdd, boolean group, String title) {
    if (isFinishing()) {
      return;
    }
    AppSession.getInstance()
      .getTaskRunner()
      .execute(new ListUpdateTask(this, drawerTag, texttoAdd, group, title));
  }

  private void checkNewsAndUpdates() {
    /*** Dynamic Navigation Drawer */
    String updatetext;
    // A flag value of 2 removes the entry from both lists by its label; for the bulletin, 1 means
    // locked, so 0 and 1 keep it listed.
    if (RemoteConfigHelper.getLong("menu_fault_finder") == 2L) {
      updatetext = getString(StringIds2.fault_finder);
      updateDrawerItem("cloneListView", updatetext, false, null);
      updateDrawerItem("drawerListView", updatetext, false, null);
    }
    long bulletinFlag = RemoteConfigHelper.getLong("menu_volcano_bulletin");
    if (bulletinFlag == 2L) {
      updatetext = getString(StringIds2.volcano_bulletin);
      updateDrawerItem("cloneListView", updatetext, false, null);
      updateDrawerItem("drawerListView", updatetext, false, null);
    }
    final String oldNewsText = PreferenceUtils.getString(this, "news_app", "");
    String newsText = RemoteConfigHelper.getString("news_app");
    // A changed remote news text is saved with a show flag that is true when the text has
    // characters, then listeners are notified.
    if (!oldNewsText.equals(newsText)) {
      PreferenceUtils.putString(this, "news_app", newsText);
      PreferenceUtils.putBoolean(this, "news_app_show", newsText.length() > 0);
      AppUpdateChecker.getInstance().notifyListeners();
    }
    // check_new_update, on unless set otherwise, gates the update prompt.
    if (PreferenceUtils.getBoolean(this, "check_new_update", true)) {
      // The remote key is the package name with dots turned into underscores, so a package a.b.c
      // reads key a_b_c as a number.
      double version = RemoteConfigHelper.getDouble(
        TextUtils2.replaceAllOccurrences(getPackageName(), ".", "_")
      );
      // Only a remote version above the installed one goes further; for example, remote 2.5
      // against installed 2.4 passes and equal values do not. The value is narrowed to float for
      // storage.
      if ((version - PackageUtils.getVersion(this, getPackageName(), 0)) > 0.0) {
        maybeShowUpdateDialog((float) version);
      }
    }
  }
  
  private void showVolcanoBulletinStatus() {
    if (isFinishing()) {
      return;
    }
    // Text is taken from menu_volcano_bulletin_status in remote config and shown in an info dialog
    // when the bulletin is locked.
    String msg = RemoteConfigHelper.getString("menu_volcano_bulletin_status");
    new MessageDialog(this,
      getString(StringIds2.info),
      msg
    ).show();
  }

  private void showSensorStatus() {
    if (isFinishing()) {
      return;
    }
    // Text is taken from menu_sensor_status in remote config and shown in an info dialog when
    // sensors are locked.
    String msg = RemoteConfigHelper.getString("menu_sensor_status");
    new MessageDialog(this,
      getString(StringIds2.info),
      msg
    ).show();
  }

  private void saveUpdateVersion(float version) {
    if (isFinishing()) {
      return;
    }
    // Records the declined version, which maybeShowUpdateDialog compares against.
    PreferenceUtils.putFloat(this, "last_new_update_shown", version);
  }

  private void onUpdateDialogCancelled(float version, DialogInterface dialog) {
    saveUpdateVersion(version);
  }

  /**
   * Choosing update stores no version, so the prompt returns on a later start while the installed
   * version is still older.
   */
  private void onUpdateConfirmed(DialogInterface dialog, int which) {
    dialog.dismiss();
    openAppStoreDeferred();
  }
  
  private void onUpdateLater(float version, DialogInterface dialog, int which) {
    dialog.dismiss();
    saveUpdateVersion(version);
  }

  private void maybeShowUpdateDialog(float version) {
    if (isFinishing()) {
      return;
    }
    // last_new_update_shown defaults to 0, so any positive newer version prompts the first time.
    float lastUpdateVersionShown = PreferenceUtils.getFloat(this, "last_new_update_shown", 0.0f);
    Logs.logInfo(getClass().getSimpleName(),
      "showNewUpdateDialog(): v1: "
      + lastUpdateVersionShown 
      + ", version: " 
      + version 
      + ", diff: " 
      + (version - lastUpdateVersionShown)
    );
    // The dialog appears only for a version newer than the last one declined; for example, after
    // declining 2.5 it stays hidden for 2.5 and returns for 2.6.
    if ((version - lastUpdateVersionShown) > 0.0f) {
      if (isFinishing()) {
        return;
      }
      runOnUiThread(() -> {
        showUpdateDialog(version);
      }); 
    }
  }

  private void showUpdateDialog(float version) {
    try {
      // Cancelable, so Back or an outside touch runs the cancel listener, which records the
      // version just as Later does.
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(getString(StringIds2.new_update_available))
        .setPositiveButton(getString(StringIds2.update), (d, w) -> {
         onUpdateConfirmed(d, w);
        })
        .setNegativeButton(getString(StringIds2.later), (d, w) -> {
         onUpdateLater(version, d, w);
        })
        .setCancelable(true)
        .setOnCancelListener((dialog) -> {
          onUpdateDialogCancelled(version, dialog);
        })
        .create()
        .show();
    } catch (Exception e) {
      Logs.logError(getClass().getSimpleName(), e);
    }
  }
  
  private void setNewsIndicator(boolean showNewsIndicator) {
    if (isFinishing()) {
      return;
    }
    // With true, each list gets the tap_to_read entry in a section titled eyes_here at the top;
    // with false, the first entry with that label is removed. The flag is saved so onRefresh and
    // the next start reapply it.
    updateDrawerItem("cloneListView", getString(StringIds2.tap_to_read),
      showNewsIndicator, getString(StringIds2.eyes_here));
    updateDrawerItem("drawerListView", getString(StringIds2.tap_to_read),
      showNewsIndicator, getString(StringIds2.eyes_here));
    PreferenceUtils.putBoolean(this, "news_app_show", showNewsIndicator);
  }
  
  private void checkNewsOnStart() {
    // The update dialog is offered once, by checkNewsAndUpdates.
    final String oldNewsText = PreferenceUtils.getString(this, "news_app", "");
    String newsText = RemoteConfigHelper.getString("news_app");
    // A changed remote news text is stored with a show flag that is true when the text has
    // characters, then listeners are notified.
    if (!oldNewsText.equals(newsText)) {
      PreferenceUtils.putString(this, "news_app", newsText);
      PreferenceUtils.putBoolean(this, "news_app_show", newsText.length() > 0);
      AppUpdateChecker.getInstance().notifyListeners();
    }
  }
  
  /**
   * Locking hides the toggle indicator, so home falls through to Back in onOptionsItemSelected,
   * and keeps the drawer closed against swipes; unlocking restores both.
   */
  public void setDrawerLocked(boolean drawerLocked) {
    if (drawerLayout == null) {
      return;
    }
    if (drawerToggle != null) {
      drawerToggle.setDrawerIndicatorEnabled(!drawerLocked);
    }
    if (drawerLocked) {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  @Override
  public void onRefresh() {
    // Reapplies the saved news flag to both lists.
    if (isFinishing()) {
      return;
    }
    setNewsIndicator(PreferenceUtils.getBoolean(this, "news_app_show", false));
  }
  
  /**
   * Applies one edit to a navigation list's SectionListAdapter once the background task completes.
   * The activity is held weakly, so it can be collected after it is destroyed, and the edit is
   * then skipped.
   */
  private static class ListUpdateTask extends BackgroundTask {
    private final String groupTitle;
    private final String itemText;
    /**
     * true inserts a titled section at the top; false removes a matching entry.
     */
    private final boolean replaceMode;
    private final WeakReference activityRef;
    private final String viewKey;
    
    ListUpdateTask(HostActivity activity, String viewKey, 
      String itemText, boolean replaceMode, String groupTitle) {
      activityRef = new WeakReference(activity);
      this.viewKey = viewKey;
      this.replaceMode = replaceMode;
      this.itemText = itemText;
      this.groupTitle = groupTitle;
    }

    @Override
    protected void onPostExecute(Object obj) {
      HostActivity activity = (HostActivity) activityRef.get();
      if (activity == null) {
        return;
      }
      // Any key other than "cloneListView" selects the slide-out list.
      ListView lv = viewKey.equals("cloneListView") 
        ? activity.cloneListView : activity.drawerListView;
      if (lv == null) {
        return;  
      }
      SectionListAdapter adapter = (SectionListAdapter) lv.getAdapter();
      if (adapter == null) {
        return;  
      }
      try {
        if (!replaceMode) {
          // Only the first entry whose text equals itemText is removed; breaking out avoids
          // walking indices that shifted after the removal.
          for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i)
              .toString()
              .equals(itemText)) {
              try {
                adapter.removeItem(adapter.getItem(i));
              } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
              }
              break;
            }
          }
        } else {  
          try {
            // An existing section with the same title is removed first, so repeated calls do not
            // stack sections.
            if (adapter.hasSection(groupTitle)) {
              adapter.removeSectionByTitle(groupTitle);
            }
          } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
          }
          // The section is inserted only when the list has entries and its first entry is not
          // already itemText; an empty list stays empty.
          if (adapter.getCount() > 0) {
            if (!adapter.getItem(0)
              .toString()
              .equals(itemText)) {
              ArrayAdapter<String> newsAdapter = new ArrayAdapter<String>(
                activity,
                LayoutIds.drawer_listview_item
              );
              newsAdapter.add(itemText);
              adapter.insertSection(groupTitle, newsAdapter, 0);
            }
          }  
        }
      } catch (Exception e) {
        Logs.logError(getClass().getSimpleName(), e);
      }
      // Setting the same adapter again makes the ListView rebuild its rows from the edited data.
      lv.setAdapter(adapter);
    }
  }
}
