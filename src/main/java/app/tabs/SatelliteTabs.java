/*
 * Builds three satellite tabs: a satellite map, a satellite video and a NOAA view. After the
 * TabLayoutMediator creates the tab views, the third tab gets a touch handler. The handler checks
 * through PackageManager whether the device has the WebView feature. If it does not, tapping that
 * tab shows a notice and the tab is not selected.
 */
package app.tabs;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.fragments.SatelliteMapFragment;
import app.fragments.SatelliteNoaaFragment;
import app.fragments.SatelliteVideoFragment;

import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.MessageDialog;
import app.ui.FragmentTabAdapter;

public class SatelliteTabs extends BaseTabFragment {
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    // the third tab needs a WebView; without one a notice is shown instead
    private boolean handleNoWebViewTouch(View v, MotionEvent event) {
        // This acts only on a finger release on a device without FEATURE_WEBVIEW. Returning true
        // consumes the release, so the tab click never runs. On every other touch it returns
        // false, and the tab behaves normally.
        if (!requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW) && event.getAction() == MotionEvent.ACTION_UP) {
            (new MessageDialog(requireActivity(), getString(StringIds2.not_supported), getString(StringIds2.no_web_view))).show();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fixed 3 matches the three pages below.
        initSelections(3);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new SatelliteMapFragment(), getString(StringIds2.satellite));
        fta.addFragmentWithTitle(new SatelliteVideoFragment(), getString(StringIds2.satellite_video));
        // This page sits at position 2, the index that the touch handler is attached to after
        // attach().
        fta.addFragmentWithTitle(new SatelliteNoaaFragment(), getString(StringIds2.nooa));

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) -> bindTabTitle(fta, t, p));
        // Attaching creates the tab views, which must exist before the handler can be placed on
        // the tab view at index 2.
        m.attach();

        ((ViewGroup)((ViewGroup) tab.getChildAt(0)).getChildAt(2)).setOnTouchListener(this::handleNoWebViewTouch);
    }
}
