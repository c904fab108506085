/*
 * Base activity for these screens: it sets a shared layout, turns on the action bar up arrow, and
 * inflates the main menu with its icon and overflow items hidden. Tapping the up arrow closes the
 * activity. The inflated menu is kept in the protected menu field for subclasses, which is null
 * until onCreateOptionsMenu has run.
 */
package app.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;

public abstract class BaseActivity extends AppCompatActivity {

    protected Menu menu;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutIds.alert_view);
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when a bar exists.
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(MenuIds.main, menu);
        this.menu = menu;

        // Each icon item is looked up first and hidden only when the inflated main menu contains
        // it.
        if(menu.findItem(ViewIds.menu_icon0) != null) {
            menu.findItem(ViewIds.menu_icon0).setVisible(false);
        }
        if(menu.findItem(ViewIds.menu_icon1) != null) {
            menu.findItem(ViewIds.menu_icon1).setVisible(false);
        }
        if(menu.findItem(ViewIds.menu_icon2) != null) {
            menu.findItem(ViewIds.menu_icon2).setVisible(false);
        }
        if(menu.findItem(ViewIds.menu_icon3) != null) {
            menu.findItem(ViewIds.menu_icon3).setVisible(false);
        }
        menu.findItem(ViewIds.menu_overflow).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate is delivered with android.R.id.home; any other item
        // goes to the superclass.
        if(item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }
}
