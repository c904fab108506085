/*
 * Shows the FAQ as scrollable tabs over a ViewPager2. onCreate sets up the action bar and the tab
 * styling, then fills a FragmentTabAdapter with eight titled FaqFragment pages. It hands the
 * adapter to the pager and links tabs to pages with a TabLayoutMediator, which calls configureTab
 * to label each tab. The home button finishes the Activity.
 */
package org.evdavan.phivolcs.lib.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.fragments.FaqFragment;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;

import app.util.UiStyles;

public class ActivityFAQ extends AppCompatActivity {
  /**
   * Looks the title up by position, so tab labels always follow the order in which the pages were
   * added to the adapter.
   */
  private static void configureTab(FragmentTabAdapter adapter, TabLayout.Tab tab,
                                   int position) {
    tab.setText(adapter.getTitle(position));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.faq);
    var menuActionBar = getSupportActionBar();
    if (menuActionBar != null) {
      menuActionBar.setTitle(getString(StringIds2.faq));
      menuActionBar.setDisplayHomeAsUpEnabled(true);
    }

    var tabLayout = (TabLayout) findViewById(ViewIds.tlFaq);
    // Scrollable mode lets the eight tabs scroll sideways instead of being squeezed to the screen
    // width.
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    UiStyles.applyTabColors(this, tabLayout);
    FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), getLifecycle());
    // The order of these calls sets the tab order, but the newInstance argument does not follow
    // it: for example, the second tab gets 2 and the fourth tab gets 1.
    adapter.addFragmentWithTitle(FaqFragment.newInstance(0), getString(StringIds2.earthquake));
    adapter.addFragmentWithTitle(FaqFragment.newInstance(2), getString(StringIds2.tsunami));
    adapter.addFragmentWithTitle(FaqFragment.newInstance(3), getString(StringIds2.volcano));
    adapter.addFragmentWithTitle(FaqFragment.newInstance(1), getString(StringIds2.weather));
    adapter.addFragmentWithTitle(FaqFragment.newInstance(4), getString(StringIds2.monitoring));
    adapter.addFragmentWithTitle(FaqFragment.newInstance(5), getString(StringIds2.hazard_maps));
    adapter.addFragmentWithTitle(FaqFragment.newInstance(6), getString(StringIds2.tide_forecast));
    adapter.addFragmentWithTitle(FaqFragment.newInstance(7), getString(StringIds2.utilities));
    var pager = (ViewPager2) findViewById(ViewIds.viewPager);
    // The pager needs its adapter before attach() runs, because TabLayoutMediator throws when
    // attached to a ViewPager2 that has no adapter.
    pager.setAdapter(adapter);
    var tabLayoutMediator =
        new TabLayoutMediator(tabLayout, pager, (t, position) -> configureTab(adapter, t, position));
    tabLayoutMediator.attach();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // Up simply finishes this Activity.
    if (menuItem.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }
}
