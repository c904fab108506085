package app.util;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.resources.ColorRes;

/**
 * Centralized colors for UI elements like TabBar, RefreshControl etc.
 */
public abstract class UiStyles {

    /**
     * Colors a tab bar.
     *
     * @param context An Android context.
     * @param tabBar  The tab bar to colorize.
     */
    public static void applyTabColors(Context context, TabLayout tabBar) {
        // Selected and unselected tabs get the same white, so only the red indicator shows which
        // tab is active.
        tabBar.setTabTextColors(
                ContextCompat.getColor(context, ColorRes.white),
                ContextCompat.getColor(context, ColorRes.white)
        );
        tabBar.setSelectedTabIndicatorColor(
                ContextCompat.getColor(context, ColorRes.red));
    }

    /**
     * Colors a refresh control.
     *
     * @param refreshControl The refresh control to colorize.
     */
    public static void applyRefreshColors(SwipeRefreshLayout refreshControl) {
        // Takes color resource IDs, not resolved color values, so no Context is needed here.
        refreshControl.setColorSchemeResources(
                android.R.color.holo_red_dark);
    }
}
