/*
 * Presents five hazard layers as tabs: flood hazard, landslide, storm surge, boundaries and river
 * basins. onViewCreated sizes the inherited selection array, adds the pages in tab order and binds
 * them to a ViewPager2 with swiping turned off. A TabLayoutMediator then links the pager to the
 * TabLayout and takes each tab's text from the adapter.
 */
package app.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ixvador.BoundariesFragment;
import app.ixvador.FloodHazardFragment;
import app.ixvador.LandslideFragment;
import app.ixvador.RiverBasinFragment;
import app.ixvador.StormSurgeFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;

public class HazardTabs extends BaseTabFragment {
    /**
     * The title comes from the adapter at the same position, so position 0 is flood hazard and
     * position 4 is river basins.
     */
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fixed 5 matches the five pages below. A selection is stored for each tab index from
        // 0 to 4.
        initSelections(5);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new FloodHazardFragment(), getString(StringIds2.flood_hazard));
        fta.addFragmentWithTitle(new LandslideFragment(), getString(StringIds2.landslide));
        fta.addFragmentWithTitle(new StormSurgeFragment(), getString(StringIds2.storm_surge));
        fta.addFragmentWithTitle(new BoundariesFragment(), getString(StringIds2.boundaries));
        fta.addFragmentWithTitle(new RiverBasinFragment(), getString(StringIds2.river_basins));

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        // With a limit of 5, all hazard pages stay created once they are loaded, so a tab keeps
        // its map state when the user switches away.
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) ->  bindTabTitle(fta, t, p));
        m.attach();
    }
}
