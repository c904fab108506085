/*
 * Builds the monitoring screen's tabs: critical facilities, an optional water-level map, weather
 * stations, the MIROVA map and air quality. The water-level tab is left out when the remote value
 * "menu_water_level" is 2, so there are either four or five pages. After the mediator creates the
 * tab views, the last tab, which is always air quality, gets a touch handler. When AppConfig
 * reports enabled, that handler shows a notice instead of letting the tab open.
 */
package app.tabs;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.core.AppConfig;

import app.fragments.AirQualityFragment;
import app.fragments.FacilityMapFragment;
import app.fragments.WaterLevelMapFragment;
import app.fragments.WeatherMapFragment;

import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.MessageDialog;
import app.ui.FragmentTabAdapter;

import app.volcano.MirovaMapFragment;
import services.RemoteConfigHelper;

public class MonitoringTabs extends BaseTabFragment {
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    // in the free version the air quality tab only shows a notice
    private boolean handleAdFreeTouch(View v, MotionEvent event) {
        // This acts only on the finger release when enabled. Returning true consumes the release,
        // so the tab's click never fires and the air quality page is not shown. Every other touch
        // returns false and passes through.
        if (AppConfig.getInstance().isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            (new MessageDialog(requireActivity(), getString(StringIds2.air_quality), getString(StringIds2.available_ad_free))).show();
            return AppConfig.getInstance().isEnabled();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new FacilityMapFragment(), getString(StringIds2.critical_facilities));

        // a remote value of 2 hides the water level tab
        if (RemoteConfigHelper.getLong("menu_water_level") != 2L)
            fta.addFragmentWithTitle(new WaterLevelMapFragment(), getString(StringIds2.water_level));

        // When the water-level tab is hidden, the weather map moves from position 2 to position 1.
        fta.addFragmentWithTitle(new WeatherMapFragment(), getString(StringIds2.weather_stations));
        fta.addFragmentWithTitle(new MirovaMapFragment(), getString(StringIds2.mirova));
        fta.addFragmentWithTitle(new AirQualityFragment(), getString(StringIds2.air_quality));

        // This gives 5 slots normally, or 4 when the water-level tab is hidden.
        initSelections(fta.getItemCount());

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) -> bindTabTitle(fta, t, p));
        // Attaching creates the tab views inside the TabLayout's first child. The tab at index
        // getSelectionCount() - 1 is then air quality in both layouts, for example index 3 when
        // there are four tabs.
        m.attach();

        ((ViewGroup)((ViewGroup) tab.getChildAt(0)).getChildAt(getSelectionCount() - 1)).setOnTouchListener(this::handleAdFreeTouch);
    }
}
