/*
 * Builds a screen that shows the local earthquake list inside a single-page ViewPager2.
 * onCreateView looks up the feed URL with findPhivolcsUrl, creates a ContentFragment for it,
 * copies the "today" and "filter" arguments onto that child, and hosts it through a
 * FragmentTabAdapter with swiping turned off, so pages change only from code. A page-change
 * callback keeps the host's drawer toggle or up arrow in step with the selected page, and
 * onConfigurationChanged nudges the pager when a normal-size screen turns to landscape.
 */
package app.earthquake;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.BaseFragment;
import app.fragments.ContentFragment;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.ScreenSizes;
import app.util.TextUtils2;

import app.core.AppConfig;

import java.util.Objects;

import org.evdavan.phivolcs.lib.HostActivity;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocalEarthquakeFragment extends BaseFragment {
    @Nullable
    public static String findPhivolcsUrl(Context context){
        // Returns null for a null context, when no "local" entry has code "phivolcs" (compared
        // ignoring case), or when the links JSON lacks a key or fails to parse; only the last case
        // is logged.
        if(context==null)
            return null;
        try{
            JSONObject earthquakes=new JSONObject(FragmentUtils.getLinks()).getJSONObject("earthquake");
            JSONArray locals=earthquakes.getJSONArray("local");
            // Scans in order and returns on the first match, so later entries with the same code
            // are never read.
            for(int i = 0; i<locals.length(); i++){
                JSONObject item=locals.getJSONObject(i);
                String code=item.getString("code");
                if(code.equalsIgnoreCase("phivolcs")){
                    JSONObject urlRequest=item.getJSONObject("request");
                    return urlRequest.getString("url");
                }
            }
        }
        catch(Exception e){
            Logs.logError(LocalEarthquakeFragment.class.getSimpleName(), e);
        }
        return null;
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(!isAdded())
            return;
        if(!ScreenSizes.isNormalScreen(requireActivity()))
            return;
        // Re-selects the current page by stepping back one and then forward without animation; for
        // example item 2 is set to 1 and then 2, while item 0 is set to 0 twice because Math.max
        // clamps the step at zero.
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            if(getView()==null)
                return;
            ViewPager2 vp2=getView().findViewById(ViewIds.viewPager);
            int current=vp2.getCurrentItem();
            vp2.setCurrentItem(Math.max(current-1, 0), false);
            vp2.setCurrentItem(current, false);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View val=inflater.inflate(LayoutIds.viewpager, container, false);
        ViewPager2 mPager=val.findViewById(ViewIds.viewPager);
        String localEarthquakeUrl=TextUtils2.toSafeString(findPhivolcsUrl(getActivity()));
        // Throws NullPointerException before the child is built if no AppConfig instance exists.
        Objects.requireNonNull(AppConfig.getInstance());
        Fragment contentFragment=ContentFragment.newInstance(localEarthquakeUrl,
                120000L,
                "earthquake_local_list",
                true,
                false,
                true,
                0,
                StringIds2.earthquake_local);
        Bundle contentFragmentArgs=contentFragment.getArguments();
        // The child may come without arguments; a fresh Bundle is then made and attached by
        // setArguments below, so the copied keys are not lost.
        if(contentFragmentArgs==null)
            contentFragmentArgs=new Bundle();
        Bundle fragmentArgs=getArguments();
        if(fragmentArgs!=null){
            // Keys are copied only when present, so the child keeps its own defaults for any key
            // the caller left out.
            if(fragmentArgs.containsKey("today"))
                contentFragmentArgs.putBoolean("today", fragmentArgs.getBoolean("today"));
            if(fragmentArgs.containsKey("filter"))
                contentFragmentArgs.putString("filter", fragmentArgs.getString("filter"));
        }
        contentFragment.setArguments(contentFragmentArgs);
        FragmentTabAdapter adapter=new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
        adapter.setMaxFragments(3);
        adapter.addFragment(contentFragment);
        // With swiping off, only setCurrentItem calls move the pager; three offscreen pages match
        // the adapter's limit of three fragments, and with saving off the pager does not restore
        // its own position.
        mPager.setUserInputEnabled(false);
        mPager.setOffscreenPageLimit(3);
        mPager.setSaveEnabled(false);
        mPager.setAdapter(adapter);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position){
                if(!isAdded())
                    return;
                try{
                    // A HostActivity host shows the drawer indicator only on the first page; any
                    // other host throws ClassCastException and falls back to the action bar's up
                    // arrow, shown on every page after the first.
                    ActionBarDrawerToggle drawerToggle=((HostActivity) requireContext()).getDrawerToggle();
                    if(drawerToggle!=null)
                        drawerToggle.setDrawerIndicatorEnabled(position==0);
                }
                catch(ClassCastException ignored){
                    if(getContext() instanceof AppCompatActivity&&((AppCompatActivity) getContext()).getSupportActionBar()!=null){
                        ActionBar toolbar=((AppCompatActivity) getContext()).getSupportActionBar();
                        if(toolbar!=null)
                            toolbar.setDisplayHomeAsUpEnabled(position>0);
                    }
                }
                try{
                    // Later pages are selected again after 50 ms with a smooth scroll, while page
                    // 0 is set at once without animation.
                    if(position!=0){
                        new Handler(Looper.getMainLooper()).postDelayed(()->selectPage(mPager, position), 50);
                    }
                    else{
                        mPager.setCurrentItem(position, false);
                    }
                }
                catch(Exception e){
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
            private void selectPage(final ViewPager2 mPager, int position) {
                // The delayed call can run after the fragment is detached, so it stops here rather
                // than reach requireActivity, which would throw.
                if(!isAdded())
                    return;
                mPager.setCurrentItem(position, true);
                var bar=((AppCompatActivity)requireActivity()).getSupportActionBar();
                if(bar!=null)
                    bar.setDisplayHomeAsUpEnabled(true);
            }
        });
        return val;
    }
}
