/*
 * Builds a two-page tabbed screen holding an IxvaDorFragment and a GdacsMapFragment, each titled
 * from a string resource. onViewCreated sizes the inherited spinner-selection array and fills a
 * FragmentTabAdapter. It then gives the adapter to a ViewPager2 with swiping turned off and links
 * the pager to the TabLayout through a TabLayoutMediator, so tapping a tab is the only way to
 * change page.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.fragments.GdacsMapFragment;
import app.fragments.IxvaDorFragment;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;

public class AllAlertsTabs extends BaseTabFragment {
    /**
     * The mediator calls this once for each tab, and the tab gets the title the adapter stored at
     * the same position, so tab order follows the order of the addFragmentWithTitle calls.
     */
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (rootView = inflater.inflate(LayoutIds.tabbed, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fixed 2 matches the two pages added below, because BaseTabFragment indexes this
        // array by the selected tab position.
        initSelections(2);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new IxvaDorFragment(), getString(StringIds2.all));
        fta.addFragmentWithTitle(new GdacsMapFragment(), getString(StringIds2.alerts));

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);

        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // rebuild a page.
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) ->  bindTabTitle(fta, t, p));
        m.attach();
    }
}
