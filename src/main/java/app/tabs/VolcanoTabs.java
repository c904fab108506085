/*
 * Shows two volcano tabs: volcanoes of the world, and volcanoes by country. An idle flag, changed
 * through setIdle, controls the last tab. While the flag is false, every touch on that tab is
 * consumed and a release shows a "downloading, please wait" toast. The touch handler is attached
 * after the TabLayoutMediator has created the tab views.
 */
package app.tabs;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.volcano.VolcanoCountryFragment;
import app.volcano.VolcanoOfTheWorldFragment;

import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;
import app.util.ToastUtils;

public class VolcanoTabs extends BaseTabFragment {
    private static void bindTabTitle(FragmentTabAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    // blocks the last tab while a download is running
    private boolean handleDownloadTouch(View v, MotionEvent event) {
        // The toast appears only on release, but the return value blocks every touch while
        // downloading, so the tab cannot be pressed or selected. When idle, the method returns
        // false and the tab works normally.
        if (event.getAction() == MotionEvent.ACTION_UP && isDownloading())
            ToastUtils.showLongToast(VolcanoTabs.this, getString(StringIds2.downloading) + " " + getString(StringIds2.please_wait));
        return isDownloading();
    }

    /**
     * Starts as true, so the last tab can be used until setIdle(false) is called.
     */
    private boolean idle = true;

    public boolean isDownloading() {
        return !idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fixed 2 matches the two pages below, so getSelectionCount() - 1 later points at
        // index 1, the country tab.
        initSelections(2);

        FragmentTabAdapter fta = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        fta.addFragmentWithTitle(new VolcanoOfTheWorldFragment(), getString(StringIds2.volcanos_of_the_world));
        fta.addFragmentWithTitle(new VolcanoCountryFragment(), getString(StringIds2.country));

        ViewPager2 vp2 = rootView.findViewById(ViewIds.viewPager);
        vp2.setOffscreenPageLimit(fta.getItemCount());
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(fta);
        TabLayout tab = rootView.findViewById(ViewIds.tab);

        TabLayoutMediator m = new TabLayoutMediator(tab, vp2, (t, p) ->  bindTabTitle(fta, t, p));
        // This creates the tab views; the handler attaches after this and needs them to exist.
        m.attach();

        ((ViewGroup)((ViewGroup) tab.getChildAt(0)).getChildAt(getSelectionCount() - 1)).setOnTouchListener(this::handleDownloadTouch);
    }
}
