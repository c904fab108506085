/*
 * Forwards the navigation drawer's fully opened and fully closed events to the owning HostActivity
 * after ActionBarDrawerToggle has done its own handling, while slide progress goes only to the
 * base class.
 */
package org.evdavan.phivolcs.lib;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

class DrawerToggle extends ActionBarDrawerToggle {
  /**
   * The activity that receives onMainDrawerOpened and onMainDrawerClosed.
   */
  final HostActivity host;
 
  DrawerToggle(HostActivity host, Activity activity, 
    DrawerLayout drawerLayout, int openDrawerContentDescRes,
    int closeDrawerContentDescRes) {
    super(activity, drawerLayout, openDrawerContentDescRes, 
      closeDrawerContentDescRes);
    this.host = host;
  }
  
  @Override
  public void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    host.onMainDrawerClosed();
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    host.onMainDrawerOpened();
  }
  
  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    super.onDrawerSlide(drawerView, slideOffset);
  }
}
