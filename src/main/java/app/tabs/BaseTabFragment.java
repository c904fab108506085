/*
 * Serves as the shared base for the tabbed screens: it finds and styles the TabLayout and
 * remembers one spinner position for each tab. A subclass must call initSelections with at least
 * as many slots as it has tabs before the menu is used. When the options-menu spinner reports a
 * choice, that choice is written to the slot of the selected tab. onPrepareOptionsMenu later reads
 * the same slot back, so each tab keeps its own spinner position.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import app.fragments.BaseFragment;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.UiStyles;

public class BaseTabFragment extends BaseFragment implements ClickableSameItemSpinner.OnItemSelectedListener {
    private TabLayout tabLayout;
    // spinner selection remembered per tab
    private int[] selections;

    public int getSelectionCount() {
        return selections.length;
    }

    /**
     * Replaces the array with a new one filled with zeros, so every tab starts at spinner position
     * 0; subclasses call this in onViewCreated after super.
     */
    public void initSelections(int size) {
        selections = new int[size];
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner parent, int position) {
        // For example, if tab 1 is selected and the spinner picks position 3, then selections[1]
        // becomes 3, and other tabs keep their values.
        selections[tabLayout.getSelectedTabPosition()] = position;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem mi = menu.findItem(ViewIds.menu_spinner);
        if (mi != null) {
            ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) mi.getActionView();
            // Registers this fragment, so the spinner's choices reach onItemSelected above.
            if (spinner != null) spinner.setOnItemSelectedListener(this, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (rootView = inflater.inflate(LayoutIds.tabbed, container, false));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem mi = menu.findItem(ViewIds.menu_spinner);
        if (mi != null) {
            ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) mi.getActionView();
            // Restores the stored position for the tab now selected: going back to tab 1 after
            // picking 3 there shows 3 again.
            if (spinner != null) spinner.setSelection(selections[tabLayout.getSelectedTabPosition()]);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tabLayout stays null until this point, so onItemSelected and onPrepareOptionsMenu depend
        // on the view having been created first.
        tabLayout = rootView.findViewById(ViewIds.tab);
        UiStyles.applyTabColors(requireActivity(), tabLayout);
    }
}
