/*
 * Builds a tabbed screen with a fault map, an optional web-page tab and a volcano map. The web tab
 * is left out only when AppConfig reports enabled and the remote value "menu_fault_finder" equals
 * 2, so there are either two or three pages. The web tab's address comes from a JSON links
 * document. It also receives one request header through its arguments. The selection array is
 * sized only after the adapter is filled, so it always matches the real page count.
 */
package app.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.earthquake.FaultMapFragment;
import app.fragments.WebPageFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;
import app.util.FragmentUtils;
import app.util.Logs;
import app.volcano.VolcanoMapFragment;
import app.core.AppConfig;
import org.json.JSONObject;
import services.RemoteConfigHelper;

public class FaultFinderTabs extends BaseTabFragment {
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    /**
     * Parses the links JSON from FragmentUtils and reads fault_finder.url_web_faultfinder. Any
     * parse error or missing key is logged and an empty string is returned, so the web tab is
     * still created, with an empty url.
     */
    private String getFaultFinderUrl(){
        try{
            JSONObject json = new JSONObject(FragmentUtils.getLinks());
            return json.getJSONObject("fault_finder").getString("url_web_faultfinder");
        }catch (Exception ex){
            Logs.logError(getClass().getSimpleName(), ex);
        }
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new FaultMapFragment(), getString(StringIds2.valley_fault_atlas_ti));

        // in the free version a remote value of 2 hides the fault finder tab
        if (!AppConfig.getInstance().isEnabled() || RemoteConfigHelper.getLong("menu_fault_finder") != 2L) {
            // The keys url, header_key and header_value pass the page address and one header name
            // and value to the fragment; the header value is read from remote config.
            Bundle args = new Bundle();
            args.putString("url", getFaultFinderUrl());
            args.putString("header_key", "X-Requested-With");
            args.putString("header_value", RemoteConfigHelper.getString("fault_finder_package"));
            WebPageFragment fragment = new WebPageFragment();
            fragment.setArguments(args);
            fta.addFragmentWithTitle(fragment, getString(StringIds2.fault_finder));
        }

        // With the web tab present the volcano map is at position 2; with it hidden the volcano
        // map is at position 1.
        fta.addFragmentWithTitle(new VolcanoMapFragment(), getString(StringIds2.lava));

        // Sized from the final count, so it has 3 slots with the web tab and 2 without it.
        initSelections(fta.getItemCount());

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) -> bindTabTitle(fta, t, p));
        m.attach();
    }
}
