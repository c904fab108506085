/*
 * Hosts whatever fragment the launching intent names. A non-empty "title" extra sets the action
 * bar title, and the "class" extra is loaded by reflection and built with its no-argument
 * constructor. The fragment receives the whole extras bundle as its arguments and replaces the
 * content frame under the tag "fragment". With no extras nothing is shown, and a failure is
 * logged, leaving the frame empty.
 */
package org.evdavan.phivolcs.lib.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.BaseActivity;

import app.resources.ViewIds;

import app.util.Logs;

public class ActivityFragmentHolder extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      Bundle bundle = getIntent().getExtras();

      if (bundle == null) return;

      String title = bundle.getString("title", "");
      if (title.length() > 0) {
        var menuActionBar = getSupportActionBar();
        if (menuActionBar != null) menuActionBar.setTitle(title);
      }

      // An empty or unknown name throws ClassNotFoundException, and a class that is not a Fragment
      // throws ClassCastException in asSubclass; both are caught below.
      Class<? extends Fragment> fragmentClass =
          Class.forName(bundle.getString("class", ""), false, getClassLoader())
              .asSubclass(Fragment.class);
      Fragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
      fragment.setArguments(bundle);
      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction ft = manager.beginTransaction();

      ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
      ft.replace(ViewIds.content_frame, fragment, "fragment").commit();
      // Runs the commit immediately, so the fragment is attached before onCreate returns.
      manager.executePendingTransactions();
    } catch (Exception e) {
      Logs.logError(getClass().getSimpleName(), e);
    }
  }
}
