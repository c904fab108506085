/*
 * Shows the Doppler radar and rain contour views as two tabs. onViewCreated sizes the selection
 * array, fills the adapter and binds it to a ViewPager2 with swiping turned off. A
 * TabLayoutMediator then sets each tab's text from the adapter.
 */
package app.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.fragments.DopplerFragment;
import app.fragments.RainContourFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;

public class RadarTabs extends BaseTabFragment {
    /**
     * The mediator calls this once for each tab, so tab 0 reads doppler and tab 1 reads rain
     * contour.
     */
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fixed 2 matches the two pages added just below.
        initSelections(2);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new DopplerFragment(), getString(StringIds2.doppler));
        fta.addFragmentWithTitle(new RainContourFragment(), getString(StringIds2.rain_contour));

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        // Both pages stay created, so switching tabs does not reload the radar view.
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) ->  bindTabTitle(fta, t, p));
        m.attach();
    }
}
