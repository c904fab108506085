/*
 * Base class for the app's content fragments. It turns on the options menu in onCreate and then
 * calls the initData hook that subclasses override. onCreateOptionsMenu keeps the menu in
 * optionsMenu, hides the four icon slots, shows the spinner only when the arguments carry a
 * spinner_sticky key, and colors the settings, about, FAQ and remove-ads icons. The menu helpers
 * read optionsMenu, so they have no effect until onCreateOptionsMenu has run. showProgressDelayed
 * uses icon slot 3 as a progress marker by swapping its action view.
 */
package app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.AppSession;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.tasks.TaskRunner;

import app.icons.IconIds;

import app.util.ImageUtils;
import app.util.Logs;

import app.pages.ContentPageFragment;

public class BaseFragment extends Fragment
        implements ContentPageFragment {

    protected View rootView;
    protected Menu optionsMenu;
    private boolean reloadOnResume = true;


    /**
     * While enable is true, puts the inflated actionbar_marker layout in icon slot 3 and disables
     * and dims that item; false removes the marker and restores the item. Any failure is
     * swallowed, such as a detached fragment making requireActivity throw, and the marker is
     * removed if the item was found.
     */
    private void showActionProgress(boolean enable) {
        MenuItem item = null;
        try {
            item = optionsMenu.findItem(ViewIds.menu_icon3);
            item.setActionView(enable
                    ? getLayoutInflater().inflate(LayoutIds.actionbar_marker,
                    (ViewGroup) requireActivity().getWindow().getDecorView(), false)
                    : null);
            setItemEnabled(item, !enable, true);
        } catch (Exception ignored) {
            if (item != null)
                item.setActionView(null);
        }
    }


    public void setSpinnerEnabled(boolean enabled) {
        Menu menu = optionsMenu;
        if (menu == null)//prevents npe
            return;
        MenuItem menuSpinner = menu.findItem(ViewIds.menu_spinner);
        // The spinner item's action view must be a ClickableSameItemSpinner, as this cast
        // requires.
        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) menuSpinner.getActionView();
        if (spinner != null)
            spinner.setEnabled(enabled);
    }


    public void setItemEnabled(MenuItem menu, boolean flag, boolean canSetAlpha) {
        if (menu == null)
            return;
        menu.setEnabled(flag);
        Drawable icon = menu.getIcon();
        // 255 is fully opaque and 130 dims the icon of a disabled item; with canSetAlpha false
        // only the enabled state changes.
        if (icon != null && canSetAlpha)
            icon.setAlpha(flag ? 255 : 130);
    }


    public Menu getMenu() {
        return optionsMenu;
    }


    /**
     * Every fragment gets the one runner held by the AppSession singleton, so tasks from all pages
     * share it.
     */
    public TaskRunner getTaskRunner() {
        return AppSession.getInstance().getTaskRunner();
    }

    public boolean isReloadOnResume() {
        return reloadOnResume;
    }

    public void setReloadOnResume(boolean flag) {
        reloadOnResume = flag;
    }

    /**
     * Hook run from onCreate, before onCreateView, so overrides can use resources and arguments
     * but not rootView.
     */
    protected void initData() {
    }


    public void showProgressDelayed(boolean enable) {
        // Skips when detached or when the menu is not made yet. The swap is posted with a 5 ms
        // delay on the main looper, so it runs after the current message; if the fragment is
        // detached by then, showActionProgress absorbs the failure.
        if (!isAdded() || optionsMenu == null)
            return;
        BaseFragment f = this;
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                f.showActionProgress(enable);
                            }
                        }, 5);
    }


    private int codeValue;


    /**
     * Written by the ContentPageFragment setters; of these values only codeValue is read back,
     * through getCodeValue.
     */
    private boolean flagA, retainFlag, flagB;

    @Override
    public void setFlagA(boolean flag) {
        this.flagA = flag;
    }

    @Override
    public int getCodeValue() {
        return codeValue;
    }

    @Override
    public void setFlagB(boolean flag) {
        this.flagB = flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without setHasOptionsMenu(true) the framework would not call onCreateOptionsMenu, and
        // optionsMenu would stay null.
        setHasOptionsMenu(true);
        initData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        // These findItem calls have no null check, so the menu must contain all four icon slots;
        // subclasses show the ones they use after calling super.
        menu.findItem(ViewIds.menu_icon0).setVisible(false);
        menu.findItem(ViewIds.menu_icon1).setVisible(false);
        menu.findItem(ViewIds.menu_icon2).setVisible(false);
        menu.findItem(ViewIds.menu_icon3).setVisible(false);
        if (menu.findItem(ViewIds.menu_spinner) != null)
            try {
                // Only the presence of the spinner_sticky key counts, not its value.
                menu.findItem(ViewIds.menu_spinner).setVisible(
                        getArguments() != null && getArguments().containsKey("spinner_sticky"));
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }

        MenuItem menuSetting = menu.findItem(ViewIds.menu_settings);
        ImageUtils.setIconWithColor(this, IconIds.cog_solid, 18,
                true, false, menuSetting, ColorRes.pop_setting);

        MenuItem menuAbout = menu.findItem(ViewIds.menu_about);
        ImageUtils.setIconWithColor(this, IconIds.info_circle_solid, 18,
                true, false, menuAbout, ColorRes.pop_info);

        MenuItem menuFAQ = menu.findItem(ViewIds.menu_faq);
        ImageUtils.setIconWithColor(this, IconIds.book_open_solid, 18,
                true, false, menuFAQ, ColorRes.pop_faq);


        MenuItem menuRemoveAds = menu.findItem(ViewIds.menu_remove_ads);
        ImageUtils.setIconWithColor(this, IconIds.unlock_alt_solid, 18,
                true, false, menuRemoveAds, ColorRes.pop_remove_ads);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setCodeValue(int codeValue) {
        this.codeValue = codeValue;
    }

    @Override
    public void setRetainInstance(boolean flag) {
        this.retainFlag = flag;
    }


}
