/*
 * Hosts one child fragment inside a ViewPager2 whose swiping is off. The child's class is named in
 * the arguments and created by reflection. newInstance packs the tag, class name and offscreen
 * page limit into the arguments, and onCreateView reads them back, builds the adapter and
 * registers a page callback. That callback shows the drawer indicator only on the first page and
 * the up button on other pages. On normal-size screens turned to landscape, the current page is
 * re-selected to refresh it.
 */
package app.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;

import app.util.Logs;
import app.util.ScreenSizes;

import org.evdavan.phivolcs.lib.HostActivity;

public class ViewPagerFragment extends BaseFragment {

    /**
     * Copied from the arguments in onCreateView, or "" when absent.
     */
    public String viewPagerTag = "";

    /**
     * Stores the three keys that onCreateView reads back.
     */
    public static ViewPagerFragment newInstance(String viewPagerTag, String fragmentClass, int pageLimit) {
        Bundle bundle = new Bundle();
        bundle.putString("viewPagerTag", viewPagerTag);
        bundle.putString("fragment", fragmentClass);
        bundle.putInt("pageLimit", pageLimit);
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isAdded()) {
            return;
        }
        if (ScreenSizes.isNormalScreen(requireActivity()) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewPager2 viewPager = rootView.findViewById(ViewIds.viewPager);
            // Jump to the neighbouring page and back to refresh the current one.
            int tab = viewPager.getCurrentItem();
            // Clamped at 0, so on the first page both calls select page 0 and no real jump
            // happens.
            int prevTab = Math.max(tab - 1, 0);
            viewPager.setCurrentItem(prevTab, false);
            viewPager.setCurrentItem(tab, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        viewPagerTag = (args == null) ? "" : args.getString("viewPagerTag", "");

        // Set up the view pager adapter.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        try {
            // Needs a public no-argument constructor. On any failure the error is logged and the
            // adapter stays empty, so no page is selected below.
            Fragment fragment = (Fragment) Class.forName(getArguments().getString("fragment", "")).getDeclaredConstructor().newInstance();
            // Pass the arguments from this fragment to its first item.
            if (args != null && args.keySet().size() > 1) {
                fragment.setArguments(args);
            }
            tabAdapter.addFragmentWithTitle(fragment, null);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

        // Inflate and get the view pager instance.
        rootView = inflater.inflate(LayoutIds.viewpager, container, false);
        ViewPager2 pager = rootView.findViewById(ViewIds.viewPager);
        // With user input off, pages change only through setCurrentItem.
        pager.setUserInputEnabled(false);
        // Falls back to one offscreen page when the key is absent.
        pager.setOffscreenPageLimit(getArguments().getInt("pageLimit", 1));
        // The pager's own view state isn't saved, so after recreation it starts from the selection
        // made at the end of this method.
        pager.setSaveEnabled(false);
        pager.setAdapter(tabAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int tab) {
                if (!isAdded()) {
                    return;
                }
                try {
                    ActionBarDrawerToggle drawerToggle = ((HostActivity) requireContext()).getDrawerToggle();
                    if (drawerToggle != null) {
                        drawerToggle.setDrawerIndicatorEnabled(tab == 0);
                    }
                } catch (ClassCastException e) {
                    // For other activities.
                    if (requireContext() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) requireContext()).getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        }
                    }
                }
                try {
                    // Only non-zero pages scroll smoothly. After them, the up button is enabled 50
                    // ms later, and the isAdded check skips that step if the fragment has already
                    // left.
                    pager.setCurrentItem(tab, tab != 0);
                    if (tab != 0) {
                        new Handler(Looper.getMainLooper()).postDelayed(this::showActionBar, 50);
                    }
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
            private void showActionBar() {
                if (!isAdded()) {
                    return;
                }
                ActionBar actionBar = ((AppCompatActivity) requireContext()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        });
        if (tabAdapter.getItemCount() > 0) {
            pager.setCurrentItem(0, false);
        }
        return rootView;
    }
}
