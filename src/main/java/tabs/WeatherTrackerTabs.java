package tabs;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.fragments.CycloneMapFragment;
import app.fragments.HeatmapFragment;
import app.fragments.NearbyRainFragment;
import app.fragments.PublicAlertsFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.BaseTabFragment;
import app.ui.FragmentTabAdapter;

/**
 * The weather tracker: the cyclone map, the rain and temperature heatmaps, the nearby rain
 * forecasts and the public alerts with lightning, one tab each.
 */
public class WeatherTrackerTabs extends BaseTabFragment {
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fixed at 4, one entry per tab below.
        initSelections(4);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new CycloneMapFragment(), getString(StringIds2.cyclone_update));
        fta.addFragmentWithTitle(new HeatmapFragment(), getString(StringIds2.heatmaps));
        fta.addFragmentWithTitle(new NearbyRainFragment(), getString(StringIds2.rain_forecast));
        fta.addFragmentWithTitle(new PublicAlertsFragment(), getString(StringIds2.public_alerts));

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        // All pages stay alive across tab switches.
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) -> bindTabTitle(fta, t, p));
        m.attach();
    }
}
