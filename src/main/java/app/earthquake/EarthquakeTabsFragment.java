/*
 * Hosts a two-tab screen, a list tab and a map tab, for the world earthquakes passed in the
 * arguments bundle under "earthquakeWorldList". After the view is inflated, setup is posted 50 ms
 * later. It converts each earthquake into a map info record kept in earthquakeInfos, stores that
 * list in the map tab's arguments under "earthquakes", and links a ViewPager2 to the TabLayout. A
 * magnitude filter dialog passes the chosen spinner text to both tabs, and showOnMap switches to
 * the map tab and focuses the record whose name matches. Filtering and showOnMap look up tabs by
 * position, list at 0 and map at 1, so they depend on the order the tabs are added.
 */
package app.earthquake;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.fragments.BaseFragment;
import app.icons.IconIds;
import app.quake.Earthquake;
import app.resources.ArrayRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;
import app.util.BundleUtils;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.TextUtils2;
import app.util.UiStyles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.evdavan.phivolcs.lib.model.EarthquakeWorldParcelable;
import org.evdavan.phivolcs.lib.model.MapEarthquakeInfoParcelable;

public class EarthquakeTabsFragment extends BaseFragment {

    /**
     * Raw list of MapEarthquakeInfoParcelable, rebuilt on each setupTabs run; it is null until
     * then, which showOnMap treats as nothing to show.
     */
    private ArrayList earthquakeInfos;
    private Dialog dialog;
    /**
     * Last spinner text the user applied; showFilterDialog preselects it the next time the dialog
     * opens.
     */
    private String selectedMag;

    /**
     * Runs from a delayed post, so it rechecks that the fragment is still added and still has its
     * view, activity and arguments; if any is missing, setup is skipped and no tabs appear.
     */
    private void setupTabs() {
        if (!isAdded())
            return;
        if (rootView == null)
            return;
        if (getActivity() == null)
            return;
        if (getArguments() == null)
            return;
        TabLayout tabLayout = rootView.findViewById(ViewIds.tab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        UiStyles.applyTabColors(requireActivity(), tabLayout);

        Fragment fragment1 = new EarthquakeWorldFragment();
        fragment1.setArguments(getArguments());

        earthquakeInfos = new ArrayList();
        ArrayList<EarthquakeWorldParcelable> earthquakes =
                BundleUtils.getParcelableArrayList(getArguments(), "earthquakeWorldList", EarthquakeWorldParcelable.class);
        if (earthquakes == null || earthquakes.isEmpty())
            earthquakes = new ArrayList<>();
        // Conversion failures are caught per item inside addEarthquakeInfo, so a bad entry is
        // simply missing from the map list while the others still convert.
        for (Earthquake earthquake : earthquakes)
            addEarthquakeInfo(earthquake);

        Fragment fragment2 = new EarthquakeMapFragment();
        fragment2.setArguments(requireArguments());
        // The converted list is put into the map tab's arguments under "earthquakes" after
        // setArguments, and before the tab is handed to the adapter.
        fragment2.requireArguments().putParcelableArrayList("earthquakes", earthquakeInfos);

        FragmentTabAdapter fragmentTabAdapter =
                new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        // The order of adding fixes the positions, list at 0 and map at 1, which applyFilter and
        // showOnMap rely on when they cast adapter.getFragment results.
        fragmentTabAdapter.addFragmentWithTitle(fragment1, getString(StringIds2.earthquake));
        fragmentTabAdapter.addFragmentWithTitle(fragment2, getString(StringIds2.map));
        final ViewPager2 viewPager = rootView.findViewById(ViewIds.viewPager);
        // With the limit equal to the page count (2), both pages are kept created, so the map tab
        // exists before the user first opens it.
        viewPager.setOffscreenPageLimit(fragmentTabAdapter.getItemCount());
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(fragmentTabAdapter);
        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(tabLayout, viewPager,
                        (tab, position) -> configureTab(fragmentTabAdapter, tab, position));
        tabLayoutMediator.attach();
    }

    /**
     * The mediator labels each tab with the title stored when its fragment was added to the
     * adapter.
     */
    private static void configureTab(FragmentTabAdapter fragmentTabAdapter, TabLayout.Tab tab, int position) {
        CharSequence title = fragmentTabAdapter.getTitle(position);
        tab.setText(title);
    }

    /**
     * Builds one map record: the name from the id, an HTML label, the elevation from the
     * magnitude, and the latitude and longitude parsed from getStartDate and getEndDate. Any
     * exception, such as a non-numeric magnitude or a null place, is logged and that earthquake is
     * left out of the list.
     */
    public void addEarthquakeInfo(Earthquake earthquake) {
        try {
            String place = earthquake.getPlace();
            // Keeps the text after the first " of ", so "12 km N of Manila" becomes "Manila"; text
            // without " of " is kept whole.
            if (earthquake.getPlace().contains(" of "))
                place = place.substring(place.indexOf(" of ") + 4);
            // getTimeMillis is parsed as epoch milliseconds; a non-numeric value throws and drops
            // this entry.
            Date dateTime = DateUtils.toDefaultZone(new Date(Long.parseLong(earthquake.getTimeMillis())));
            final String message =
                    "<big><b>" + place.trim() + "</b></big><br/>" + "<b>" + getString(StringIds2.time) + ":</b> " +
                            DateUtils.formatDate(dateTime, "MMM d, yyyy h:mm a 'UTC' Z") + "<br/>" +
                            "<b>" + getString(StringIds2.magnitude) + ":</b> " + earthquake.getMagnitude() + ", " +
                            "<b>" + getString(StringIds2.depth) + ":</b> " + earthquake.getSequenceNumber() + "<br/>" +
                            "<b>" + getString(StringIds2.location) + ":</b> " + earthquake.getStartDateKey() +
                            ", " + earthquake.getEndDateKey() + "</small>";
            MapEarthquakeInfoParcelable info = new MapEarthquakeInfoParcelable();
            info.setName(earthquake.getId());
            info.setLabel(message);
            info.setElevation(Float.parseFloat(earthquake.getMagnitude()));
            info.setLatitude(Double.parseDouble(earthquake.getStartDate()));
            info.setLongitude(Double.parseDouble(earthquake.getEndDate()));
            earthquakeInfos.add(info);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Stores the choice and closes the dialog, then passes the same spinner text to the list tab's
     * filterByMagnitude and the map tab's filterMarkers. It returns quietly if the pager or its
     * adapter is gone.
     */
    private void applyFilter(Spinner spMag, @SuppressWarnings("unused") View v) {
        selectedMag = spMag.getSelectedItem().toString();
        dialog.dismiss();
        ViewPager2 viewPager = rootView.findViewById(ViewIds.viewPager);
        if (viewPager == null)
            return;
        FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager.getAdapter();
        if (adapter == null)
            return;
        EarthquakeWorldFragment fragment1 = (EarthquakeWorldFragment) adapter.getFragment(0);
        fragment1.filterByMagnitude(spMag.getSelectedItem().toString());
        EarthquakeMapFragment fragment2 = (EarthquakeMapFragment) adapter.getFragment(1);
        fragment2.filterMarkers(spMag.getSelectedItem().toString());
    }

    /**
     * Any open filter dialog is dismissed and replaced with a new one, so at most one is showing
     * at a time.
     */
    private void showFilterDialog() {
        if (dialog != null)
            dialog.dismiss();

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.earthquake_filter);
        dialog.setOnCancelListener(DialogInterface::cancel);

        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(ArrayRes.earthquake_list_filter)));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        Spinner spMag = dialog.findViewById(ViewIds.spFilter);
        spMag.setAdapter(arrayAdapter);
        // With no earlier choice the first item is selected; otherwise the saved text is looked up
        // among the adapter's items.
        spMag.setSelection(TextUtils2.toSafeString(selectedMag).length() == 0 ? 0 : arrayAdapter.getPosition(selectedMag));
        Button buttonApply = dialog.findViewById(ViewIds.bSearch);
        buttonApply.setOnClickListener(v -> applyFilter(spMag, v));
        dialog.show();
    }

    /**
     * Showing the dialog is posted to the main looper, but only after checking that the fragment
     * is still added to an activity.
     */
    private void showFilterDialogIfReady() {
        if (!isAdded())
            return;
        if (getActivity() == null)
            return;
        new Handler(Looper.getMainLooper()).post(this::showFilterDialog);
    }

    /**
     * Switches the pager to the map tab, then focuses the first record whose name equals the given
     * name. With no records nothing happens, and any error is logged.
     */
    public void showOnMap(String name) {
        Logs.logInfo(getClass().getSimpleName(), "gotoMap() earthquakes size: " +
                (earthquakeInfos != null ? earthquakeInfos.size() : 0));
        if (earthquakeInfos == null || earthquakeInfos.isEmpty())
            return;
        try {
            ViewPager2 viewPager = rootView.findViewById(ViewIds.viewPager);
            // The tab switch happens before the adapter check, so the map tab is shown even when
            // no record matches.
            viewPager.setCurrentItem(1);
            if (viewPager.getAdapter() == null)
                return;
            FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager.getAdapter();
            EarthquakeMapFragment fragment2 = (EarthquakeMapFragment) adapter.getFragment(1);
            for (Object earthquake : earthquakeInfos) {
                MapEarthquakeInfoParcelable earthquakeValue = (MapEarthquakeInfoParcelable) earthquake;
                if (earthquakeValue.getName().equals(name)) {
                    fragment2.focusEarthquake(earthquakeValue);
                    break;
                }
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The filter item gets its title and a solid filter icon, but it is hidden here.
        MenuItem menuItem = menu.findItem(ViewIds.menu_icon2);
        menuItem.setVisible(false);
        menuItem.setTitle(StringIds2.filter);
        ImageUtils.setIcon(this, IconIds.filter_solid, 18, true, false, menuItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because setupTabs, applyFilter and showOnMap all look up the pager and
        // tabs in it.
        rootView = inflater.inflate(LayoutIds.tabbed, container, false);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!isAdded())
            return false;
        if (item.getItemId() == ViewIds.menu_icon2)
            showFilterDialogIfReady();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab setup is delayed 50 ms instead of running inline; setupTabs guards against the
        // fragment having gone away by then.
        new Handler(Looper.getMainLooper()).postDelayed(this::setupTabs, 50L);
    }
}
