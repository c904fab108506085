/*
 * Shows the worldwide earthquake list in a single-page ViewPager2. initData finds the feed URL in
 * the shared links JSON and stores it in feedUrl; onCreateView builds a ContentFragment for that
 * URL once, keeps its adapter in a field, and binds the same adapter to each new pager view.
 */
package app.earthquake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.BaseFragment;
import app.fragments.ContentFragment;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;
import app.util.Logs;

import app.core.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.FragmentUtils;

public class WorldEarthquakeFragment extends BaseFragment {

    /**
     * Created on the first onCreateView and kept afterwards, so the child fragment and its copied
     * arguments persist when the view is recreated.
     */
    private FragmentTabAdapter adapter;
    /**
     * Stays null until initData finds a match; onCreateView passes whatever value it holds at that
     * moment.
     */
    private String feedUrl;

    @Override
    protected void initData() {
        // Leaves feedUrl unchanged when the fragment is not attached to an activity.
        if(getActivity() == null)
            return;

        try{
            JSONObject earthquakes = new JSONObject(FragmentUtils.getLinks()).getJSONObject("earthquake");
            JSONArray worlds = earthquakes.getJSONArray("world");
            for(int i=0;i<worlds.length();++i){
                JSONObject item = worlds.getJSONObject(i);
                String code = item.getString("code");
                // Takes the first "world" entry whose code equals "earthquake_usgs_2_5" ignoring
                // case; any parse failure is logged and leaves feedUrl as it was.
                if(code.equalsIgnoreCase("earthquake_usgs_2_5")){
                    JSONObject urlRequest = item.getJSONObject("request");
                    feedUrl = urlRequest.getString("url");
                    break;
                }
            }
        }
        catch(Exception e){
            Logs.logError(getClass().getSimpleName(), e);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View val=inflater.inflate(LayoutIds.viewpager, container, false);
        ViewPager2 mPager=val.findViewById(ViewIds.viewPager);
        if(adapter==null){
            Fragment contentFragment= ContentFragment.newInstance(
                    feedUrl,
                    AppConfig.getInstance().TIMEOUT_MS,
                    "earthquake_world",
                    true,
                    false,
                    true,
                    0,
                    StringIds2.earthquake_world);
            Bundle initArgs = getArguments();
            if(initArgs!=null&&initArgs.containsKey("today")){
                Bundle childArgs = contentFragment.getArguments();
                // "today" is copied only if the child already has an arguments Bundle; otherwise
                // the flag is dropped.
                if(childArgs!=null) {
                    childArgs.putBoolean("today", initArgs.getBoolean("today"));
                }
            }
            adapter=new FragmentTabAdapter(getChildFragmentManager(), getLifecycle());
            adapter.addFragment(contentFragment);
        }
        // Swiping and saving are both off, so the page is chosen only by code and is not restored
        // by the view.
        mPager.setUserInputEnabled(false);
        mPager.setSaveEnabled(false);
        mPager.setAdapter(adapter);
        return val;
    }
}
