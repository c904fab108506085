package org.evdavan.phivolcs.lib.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.BaseActivity;
import app.fragments.CycloneMapFragment;
import app.fragments.ViewPagerFragment;

import app.earthquake.LocalEarthquakeFragment;
import app.earthquake.WorldEarthquakeFragment;

import org.json.JSONObject;

import app.core.AppConfig;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;

/**
 * Hosts one alert fragment, earthquake or cyclone, chosen by the "type" extra. Back and up both go
 * through handleBackPress.
 */
public class ActivityAlertView extends BaseActivity {
  /**
   * Handles the user's back navigation inside the attached fragment's ViewPager2.
   *
   * <p>Moves the pager one page back and drops the page left behind; on the first page it finishes
   * the Activity.
   *
   * @return {@code true} if this method handled the back action, {@code false} if there was no
   *     fragment or fragment view to handle it.
   */
  private boolean handleBackPress() {
    // Get a handle to the currently-attached fragment
    var fragment = getSupportFragmentManager().findFragmentByTag("fragment");
    if (fragment == null) {
      return false;
    }

    ViewGroup container = (ViewGroup) fragment.getView();

    if (container == null) {
      return false;
    }

    // The pager is either the fragment view's first child or the first child of a LinearLayout in
    // that slot. Any other layout throws ClassCastException here.
    ViewPager2 viewPager2;
    if (container.getChildAt(0) instanceof ViewPager2)
      viewPager2 = (ViewPager2) container.getChildAt(0);
    else {
      LinearLayout layout = (LinearLayout) container.getChildAt(0);
      viewPager2 = (ViewPager2) layout.getChildAt(0);
    }

    // Past the second page: step one page back. On the second page: go to the first page and
    // reset the action bar. On the first page: finish the Activity.
    if (viewPager2.getCurrentItem() > 1) {
      viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);

      // Remove dead fragment (off-screen)
      FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager2.getAdapter();
      if (adapter != null)
        adapter.removeFragment(viewPager2.getCurrentItem() + 1);
    } else if (viewPager2.getCurrentItem() == 1) {
      viewPager2.setCurrentItem(0);

      // Remove dead fragment (off-screen)
      FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager2.getAdapter();
      if (adapter != null)
        adapter.removeFragment(viewPager2.getCurrentItem() + 1);

      var menuActionBar = getSupportActionBar();
      if (menuActionBar != null) menuActionBar.setDisplayHomeAsUpEnabled(false);
    } else if (viewPager2.getCurrentItem() == 0)
      // User on the root fragment of this Activity: finish the Activity
      finish();

    return true;
  }

  /**
   * Gets the cyclone update URL.
   *
   * <p>Parses the links JSON and retrieves the "pagasa" cyclone update request URL.
   *
   * @return The cyclone update URL, or empty string if not found.
   */
  private String getCycloneUpdateUrl() {
    try {
      var strJSONArray =
          new JSONObject(FragmentUtils.getLinks()).getJSONArray("cyclone_update");
      for (int i = 0; i < strJSONArray.length(); i++) {
        JSONObject recordItem = strJSONArray.getJSONObject(i);
        // The first entry with code "pagasa" wins. Any missing key or wrong shape is logged, and
        // "" is returned.
        if (recordItem.getString("code").equals("pagasa"))
          return recordItem.getJSONObject("request").getString("url");
      }
    } catch (Exception e) {
      Logs.logError(getClass().getSimpleName(), e);
    }

    return "";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Declared outside the try so both branches can set it. It stays null for an unknown type, and
    // then no fragment is attached.
    Fragment fragment = null;

    try {
      super.onCreate(savedInstanceState);
      setContentView(LayoutIds.alert_view);
      // Disable the up button
      var actionBar = getSupportActionBar();
      if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);

      // Ads are shown only when the package is not the paid one.
      AppConfig.getInstance().setEnabled(false);

      // Substring match: any package name containing "paid" keeps ads off.
      if (!getPackageName().contains("paid")) {
        AppConfig.getInstance().setEnabled(true);
        AppConfig.getInstance().setAdUnitId(getString(
            StringIds2.admob_ad_id));
      }

      Bundle bundle = getIntent().getExtras();
      // With no extras nothing is attached, so handleBackPress finds no tagged fragment and
      // returns false.
      if (bundle == null) return;

      // Construct the fragment we want to display at the root of the Activity.
      String type = getIntent().getExtras().getString("type", "");
      if (type.equals("earthquake")) {
        var xx = new Bundle();
        xx.putBoolean("today", true);
        // The list shows today's quakes at the alert's magnitude filter, as the worker counted them.
        xx.putString("filter", PreferenceUtils.getString(this, "eq_alert_filter",
            getResources().getString(StringIds2.all)));
        // The default is the same Philippines string, so an unset preference picks the local list.
        // Any other saved value picks the world list.
        if (PreferenceUtils.getString(this, "eq_alert_loc",
            getResources().getString(StringIds2.philippines)).equals(
            getResources().getString(StringIds2.philippines))) {
          fragment = new LocalEarthquakeFragment();
        } else {
          fragment = new WorldEarthquakeFragment();
        }
        fragment.setArguments(xx);
      } else if (getIntent().getExtras().getString("type", "").equals("cyclone")) {
        var xx = new Bundle();
        // This may be an empty string when the lookup fails; the cyclone fragment then gets no
        // usable URL.
        xx.putString("url", getCycloneUpdateUrl());
        xx.putString("method", "post");
        fragment =
            ViewPagerFragment.newInstance(
                "fragment_vp_cyclone_update",
                CycloneMapFragment.class.getCanonicalName(),
                1);
        // Added to the arguments newInstance set (fragment class, tag, page limit).
        fragment.requireArguments().putAll(xx);
      }
      if (fragment == null) return;

      try {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // handleBackPress looks the fragment up by the tag "fragment", so changing the tag breaks
        // back navigation.
        ft.replace(ViewIds.content_frame, fragment, "fragment").commit();

        manager.executePendingTransactions();
      } catch (Exception e) {
        Logs.logError(getClass().getSimpleName(), e);
      }
    } catch (Exception e) {
      // Only a message containing "webview" (case-sensitive) is shown to the user, and only while
      // not finishing. Every other failure is only logged.
      var msg = e.getMessage();
      if (msg != null && msg.contains("webview")) {
        if (!isFinishing())
          ToastUtils.showToast(
              this, getString(StringIds2.comp_not_installed_web_view), 1);
      } else Logs.logError(getClass().getSimpleName(), e);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back reaches super only when handleBackPress does not handle it.
    if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) return true;

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) return handleBackPress();

    return super.onOptionsItemSelected(item);
  }
}
