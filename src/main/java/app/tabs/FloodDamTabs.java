/*
 * Shows flood information and dam information as two tabs. onViewCreated fills a
 * FragmentTabAdapter and sizes the selection array from the adapter's count. It then attaches the
 * adapter to a ViewPager2 with swiping turned off and connects the tab titles through a
 * TabLayoutMediator.
 */
package app.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.cylanex.DamListFragment;
import app.cylanex.FloodListFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;

public class FloodDamTabs extends BaseTabFragment {
    /**
     * The mediator calls this once for each tab position, and the tab gets the title stored at
     * that position.
     */
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new FloodListFragment(), getString(StringIds2.flood_information));
        fta.addFragmentWithTitle(new DamListFragment(), getString(StringIds2.dam_information));
        // Sized from the adapter after both pages are added, which gives 2 slots.
        initSelections(fta.getItemCount());

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        vp2.setOffscreenPageLimit(fta.getItemCount());
        // With swiping off, the pager changes page only when a tab is tapped.
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) ->  bindTabTitle(fta, t, p));
        m.attach();
    }
}
