/*
 * Shows a spinner placeholder while a background task downloads the page at the url argument,
 * parses earthquake data from it when the target tag asks for that, and then puts the resulting
 * page fragment in its place. newInstance packs every setting into the argument bundle, and
 * onViewCreated hands that same bundle to LoadTask, which fills it with parsed lists and html and
 * passes it to the new page. The swap goes into a ViewPager2 adapter slot when the view sits three
 * parents below a pager, and otherwise through a fragment transaction on content_frame. Without a
 * network, a message with a refresh link replaces the spinner, and refresh starts a new task;
 * error results put an error page into the pager slot.
 */
package app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.Future;

import app.earthquake.EarthquakeLocalFragment;
import app.earthquake.EarthquakeTabsFragment;

import app.quake.Bulletin;
import app.quake.Earthquake;

import app.data.EarthquakeGeoJsonParser;
import app.data.EarthquakeHtmlParser;

import app.http.HttpUtils;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;
import app.ui.OnPageReadyListener;

import app.util.DisplayMetricsUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ScreenSizes;
import app.util.TextUtils2;

import app.core.AppConfig;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.model.EarthquakeLocalParcelable;
import org.evdavan.phivolcs.lib.model.EarthquakeWorldParcelable;

import app.tasks.BackgroundTask;

import app.pages.ContentPageFragment;

public class ContentFragment extends BaseFragment {

    /**
     * Handle from the task runner for the current LoadTask, kept so onDestroy can cancel it.
     */
    private Future loadFuture;
    private LoadTask loadTask;

    /**
     * Holds the fragment only weakly, so each callback fetches it again and returns early once it
     * is gone. The args bundle is the fragment's own argument bundle, so entries added here are
     * seen by the page created afterwards.
     */
    private static class LoadTask extends BackgroundTask {
        private final WeakReference fragmentRef;
        private final Bundle args;
        /**
         * Raw response body, set in doInBackground and read in onPostExecute.
         */
        private String html;

        LoadTask(ContentFragment fragment, Bundle args) {
            super();
            this.fragmentRef = new WeakReference<>(fragment);
            this.args = args;
        }

        @Override
        public void onNoInternet() {
            ContentFragment fragment = ((ContentFragment) fragmentRef.get());

            // The message layout is attached to the fragment's root view, so nothing is shown once
            // that view is gone.
            if (fragment == null || fragment.getView() == null) return;

            fragment.showNoInternet(fragment.getContext());
        }

        @Override
        protected Object doInBackground() {
            ContentFragment fragment = ((ContentFragment) fragmentRef.get());

            if (fragment == null || fragment.getActivity() == null || isCancelled()) return null;

            if (args == null) return null;

            // The tag decides both the kind of request and which parser runs below; a missing tag
            // compares as empty.
            String tag = TextUtils2.toSafeString(args.getString("tagOfFragmentToSwitchAfterLoading"));

            // URLs ending in .kmz, in any letter case, use the KMZ request; otherwise a load with
            // no tag is a POST with an empty body and a tagged load is a GET.
            if (args.getString("url","").toLowerCase().endsWith(".kmz")) {
                html = HttpUtils.getKmzRequest(args.getString("url",""));
            } else {
                if (tag.equals("")) {
                    html = HttpUtils.postHttpRequest(args.getString("url",""), "");
                } else {
                    html = HttpUtils.getHttpRequest(args.getString("url",""));
                }
            }

            // A failed request stops a tagged load, since there is nothing to parse, while a load
            // with no tag goes on with an empty body.
            if (html == null) {
                if (!tag.equals("")) {
                    cancelTask(true);
                    return null;
                } else {
                    html = "";
                }
            }

            // A body that reports a 404 also stops the task.
            if (html != null && (html.contains("Error: 404") || html.equals("404"))) {
                cancelTask(true);
                return null;
            }

            // The activity is checked again because the request may have lasted long enough for
            // the fragment to be detached.
            if (fragment.getActivity() == null) {
                cancelTask(true);
                return null;
            }

            // Only the two known tags parse anything; any other tag leaves args as they are, and
            // only the raw html is passed on.
            switch (tag) {
                case "earthquake_local_list": {
                    // PHIVOLCS earthquakes
                    String magnitudeToFilter = null;
                    try {
                        if (fragment.isAdded()) {
                            // The filter comes from the filter argument, or else the localized all
                            // label, and all means no filtering. Otherwise every character except
                            // digits, dots and commas is removed, so a label such as M 4.5+
                            // becomes 4.5.
                            String selected = args.containsKey("filter") ? args.getString("filter") : fragment.getString(StringIds2.all);
                            if (selected != null) {
                                magnitudeToFilter = selected.equals(fragment.getString(StringIds2.all)) ? null : selected.replaceAll("[^\\d.,]+", "");
                            }
                        }
                    } catch (Exception e) {
                        Logs.logError(getClass().getSimpleName(), e);
                    }

                    Objects.requireNonNull(AppConfig.getInstance());
                    // Today's date is passed only when args holds a today key; the key's boolean
                    // value is not read here.
                    ArrayList<Bulletin> localList = EarthquakeHtmlParser.filterEarthquakes(html,
                            0, 20,
                                    args.containsKey("today") ? new Date() : null, magnitudeToFilter); //filter today's earthquakes

                    // Bulletins are copied into parcelable models so they can travel in the Bundle
                    // to the list page.
                    ArrayList<EarthquakeLocalParcelable> localParcelableList = new ArrayList<>();
                    for (Bulletin b : localList) {
                        localParcelableList.add(EarthquakeLocalParcelable.copyFrom(b));
                    }

                    args.putParcelableArrayList("earthquakeLocalList", localParcelableList);
                    break;
                }
                case "earthquake_world": {
                    String magnitudeFilter = null;
                    try {
                        if (fragment.isAdded()) {
                            // Unlike the local list, the world list reads its filter from the
                            // saved eq_alert_filter preference and strips it the same way.
                            String selected = PreferenceUtils.getString(fragment.requireActivity(), "eq_alert_filter", fragment.getString(StringIds2.all));
                            magnitudeFilter = selected.equals(fragment.getString(StringIds2.all)) ? null : selected.replaceAll("[^\\d.,]+", "");
                        }
                    } catch (Exception e) {
                        Logs.logError(getClass().getSimpleName(), e);
                    }

                    // The magnitude filter is applied only together with today's date; without a
                    // today key both arguments are null.
                    ArrayList<Earthquake> featureList = EarthquakeGeoJsonParser.parseFeaturesFiltered(html,
                            0, -1,
                            args.containsKey("today") ? new Date() : null, args.containsKey("today") ? magnitudeFilter : null); //filter today's earthquakes

                    ArrayList<EarthquakeWorldParcelable> featureParcelableList = new ArrayList<>();
                    for (Earthquake feature : featureList) {
                        featureParcelableList.add(EarthquakeWorldParcelable.copyFrom(feature));
                    }

                    args.putParcelableArrayList("earthquakeWorldList", featureParcelableList);
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            ContentFragment fragment = ((ContentFragment) fragmentRef.get());

            if (fragment == null) return;

            if (isCancelled() || args == null) {
            } else if (!hasError()) {
                // The page receives the raw html together with any parsed list already stored in
                // args.
                args.putString("html", html);
                args.putLong("bytes", args.getLong("bytes"));

                // Only the two earthquake tags yield a page; createFragment returns null for any
                // other tag.
                ContentPageFragment frag = fragment.createFragment(args.getString("tagOfFragmentToSwitchAfterLoading", ""));

                // use transition or not?
                frag.setFlagA(args.getBoolean("useTransition"));
                frag.setFlagB(args.getBoolean("addToBackStack"));
                frag.setRetainInstance(args.getBoolean("retainInstance"));
                // The pager index becomes the page's code value, and showFragment skips the swap
                // when that value is -1 or below.
                frag.setCodeValue(args.getInt("viewPagerIndex"));
                Fragment pageFragment = (Fragment) frag;
                // The page's own arguments, such as the today flag set in createFragment, are
                // merged into args and override matching keys; the merged bundle then becomes the
                // page's arguments.
                if (pageFragment.getArguments() != null) {
                    args.putAll(pageFragment.getArguments());
                }
                pageFragment.setArguments(args);

                fragment.showFragment(frag);
            } else {
                // An error page can only go into a pager, so the fragment's view must sit three
                // parent levels below a ViewPager2; otherwise the error shows nothing.
                if (fragment.getView() == null
                        || fragment.getView().getParent() == null
                        || fragment.getView().getParent().getParent() == null
                        || fragment.getView().getParent().getParent().getParent() == null
                        || !(fragment.getView().getParent().getParent().getParent() instanceof ViewPager2)) {
                    return;
                }

                ViewPager2 pager = (ViewPager2) fragment.getView().getParent().getParent().getParent();
                ErrorMessageFragment frag;

                // A body of exactly 404 gets a page-not-found message; any other error gets an
                // ErrorMessageFragment whose ready callback puts this loader back in its slot.
                if (TextUtils2.toSafeString(html).equals("404")) {
                    MessageFragment messageFragment = MessageFragment.create(LayoutIds.page_not_found, R.drawable.page_404, fragment.getString(StringIds2.err_msg_page_not_found));
                    FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
                    if (adapter != null) {
                        adapter.addFragmentAt(messageFragment, args.getInt("viewPagerIndex"));
                        pager.setAdapter(adapter);
                    }
                } else {
                    try {
                        frag = new ErrorMessageFragment();
                        Bundle _args = new Bundle();
                        // The error page is given the target tag and, when present, the
                        // spinner_sticky flag.
                        _args.putString("tag", TextUtils2.toSafeString(args.getString("tagOfFragmentToSwitchAfterLoading")));
                        if (args.containsKey("spinner_sticky")) {
                            _args.putBoolean("spinner_sticky", args.getBoolean("spinner_sticky"));
                        }
                        frag.setArguments(_args);

                        // When the error page reports ready, PageSwitcher puts this
                        // ContentFragment back at the same pager index.
                        frag.setRefreshListener(new PageSwitcher(pager, fragment, args.getInt("viewPagerIndex")));

                        FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
                        if (adapter != null) {
                            adapter.addFragmentAt(frag, args.getInt("viewPagerIndex"));
                            // The adapter is set again after each slot change, as in every pager
                            // swap in this file.
                            pager.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        Logs.logError(getClass().getSimpleName(), e);
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            ContentFragment fragment = ((ContentFragment) fragmentRef.get());

            if (fragment == null) return;

            // is network connection available?
            if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                // Without a network the task is cancelled before it runs, and the no-internet
                // message is shown at once.
                cancel(true);
                onNoInternet();
                return;
            }

            SpinKitView progressBar = fragment.rootView.findViewById(ViewIds.progress);
            if (progressBar != null) {
                // Normal-size screens get a 150 dp spinner and all others 100 dp, converted to
                // pixels for the layout params.
                boolean isXhigh_DPI = ScreenSizes.isNormalScreen(fragment.requireActivity());
                progressBar.getLayoutParams().width = DisplayMetricsUtils.dpToPx(fragment.requireActivity(), isXhigh_DPI ? 150 : 100);
                progressBar.getLayoutParams().height = DisplayMetricsUtils.dpToPx(fragment.requireActivity(), isXhigh_DPI ? 150 : 100);
            }
        }
    }

    /**
     * Maps the target tag to a new page fragment and copies only the today flag from this
     * fragment's arguments; unknown tags give null.
     */
    private ContentPageFragment createFragment(String toSwitchAfterLoadingFragmentTag) {

        switch (toSwitchAfterLoadingFragmentTag) {
            case "earthquake_local_list": {
                EarthquakeLocalFragment fragment = new EarthquakeLocalFragment();
                if (getArguments() != null && getArguments().containsKey("today")) {
                    Bundle args = new Bundle();
                    args.putBoolean("today", getArguments().getBoolean("today"));
                    fragment.setArguments(args);
                }
                return fragment;
            }
            case "earthquake_world": {
                EarthquakeTabsFragment fragment = new EarthquakeTabsFragment();
                if (getArguments() != null && getArguments().containsKey("today")) {
                    Bundle args = new Bundle();
                    args.putBoolean("today", getArguments().getBoolean("today"));
                    fragment.setArguments(args);
                }
                return fragment;
            }
        }
        return null;
    }

    /**
     * Does nothing while the network is still missing, so the message stays. Otherwise it swaps
     * the message back for the spinner and starts a new LoadTask on the same arguments.
     */
    private void retryLoad(Context context, ViewGroup windowLayout, View messageLayout, View progressBarLayout, View v) {
        // is network connection available?
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        windowLayout.removeView(messageLayout);
        windowLayout.addView(progressBarLayout);

        loadTask = new LoadTask(ContentFragment.this, requireArguments());
        loadFuture = getTaskRunner().submit(loadTask);
    }

    /**
     * Swaps the spinner for an inflated message layout inside rootView and keeps the spinner view
     * so retryLoad can put it back.
     */
    private void showNoInternet(Context context) {
        // Create new message with refresh link
        View messageLayout = requireActivity().getLayoutInflater().inflate(LayoutIds.message_with_refresh, (ViewGroup) requireActivity().getWindow().getDecorView(), false);

        View progressBarLayout = rootView.findViewById(ViewIds.progress);

        ViewGroup windowLayout = (ViewGroup) rootView;
        windowLayout.removeView(progressBarLayout);
        windowLayout.addView(messageLayout);

        // set logo and message and refresh
        boolean darkMode = PreferenceUtils.getBoolean(requireActivity(), "dark_mode", false);

        Drawable imageDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.no_internet, null);

        if (imageDrawable != null) {
            ((ImageView) messageLayout.findViewById(ViewIds.logo)).setImageDrawable(ImageUtils.tintDrawable(imageDrawable, ContextCompat.getColor(requireActivity(), darkMode ? ColorRes.white : ColorRes.black)));
        }

        TextView message = messageLayout.findViewById(ViewIds.message);
        message.setText(getString(StringIds2.no_internet));
        message.setAllCaps(true);

        IconDrawable refreshIcon = ImageUtils.createIconDrawable(requireActivity(), IconIds.redo_solid, true, false, 12, darkMode ? ColorRes.pop_remove_ads : ColorRes.blue);

        TextView refresh = messageLayout.findViewById(ViewIds.refresh);
        refresh.setCompoundDrawablesRelativeWithIntrinsicBounds(refreshIcon, null, null, null);
        // The click passes on the views removed and added here, so a retry can reverse the swap.
        refresh.setOnClickListener((v) -> retryLoad(context, windowLayout, messageLayout, progressBarLayout, v));

        if (darkMode) {
            message.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.pop_remove_ads));
            refresh.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.pop_remove_ads));
        }
    }

    /**
     * The swap is posted to the main looper, so the view and fragment transaction work runs on the
     * main thread whichever thread calls this.
     */
    private void showFragment(ContentPageFragment page) {
        // do every thing on main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = (Fragment) page;

                try {
                    // A code value of -1 or below, or a view with no parent, leaves the spinner in
                    // place.
                    if (page.getCodeValue() > -1
                            && getView() != null
                            && getView().getParent() != null) {
                        // Inside a pager, the page replaces this fragment at its index and becomes
                        // the current item without animation; otherwise it replaces whatever
                        // content_frame holds, through the activity's fragment manager.
                        if (getView().getParent().getParent().getParent() instanceof ViewPager2) {
                            ViewPager2 pager = (ViewPager2) getView().getParent().getParent().getParent();
                            FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
                            if (adapter != null) {
                                adapter.addFragmentAt(fragment, page.getCodeValue());
                                pager.setAdapter(adapter);
                                pager.setCurrentItem(page.getCodeValue(), false);
                            }
                        } else {
                            if (getActivity() == null) return;
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            ft.replace(ViewIds.content_frame, fragment, "fragment").commit();
                            // Pending transactions run at once, so the replacement is complete
                            // before run returns.
                            fragmentManager.executePendingTransactions();
                        }
                    }
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
        });
    }

    /**
     * headers may be a LinkedHashMap, and then each entry becomes a string argument, so the task
     * finds its address only if a url key is present. Any other object is turned into the url
     * string, and requestTime is stored under bytes.
     */
    public static ContentFragment newInstance(Object headers, long requestTime, String tagOfFragmentToSwitchAfterLoading,
                                              boolean useTransition, boolean addToBackStack, boolean retainInstance, int viewPagerIndex, int titleActionBarResourceId) {
        Bundle args = new Bundle();

        if (headers instanceof LinkedHashMap) {
            LinkedHashMap<String, String> _headers = (LinkedHashMap) headers;
            for (Object key : _headers.keySet()) {
                String header = key.toString();
                args.putString(header, _headers.get(header));
            }
        } else {
            args.putString("url", TextUtils2.toSafeString(headers));
        }
        args.putLong("bytes", requestTime);
        args.putString("tagOfFragmentToSwitchAfterLoading", tagOfFragmentToSwitchAfterLoading);
        args.putBoolean("useTransition", useTransition);
        args.putBoolean("addToBackStack", addToBackStack);
        args.putBoolean("retainInstance", retainInstance);
        args.putInt("viewPagerIndex", viewPagerIndex);
        args.putInt("titleActionBarResourceId", titleActionBarResourceId);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the progress spinner that LoadTask resizes and showNoInternet swaps
        // out.
        rootView = inflater.inflate(LayoutIds.progressbar_container, container, false);
        return rootView;
    }

    /**
     * Listener given to the error page; when the page is ready it puts the stored fragment back at
     * its pager index.
     */
    private static class PageSwitcher implements OnPageReadyListener {
        private final Fragment fragment;
        private final int index;
        private final ViewPager2 pager;

        PageSwitcher(ViewPager2 pager, Fragment fragment, int index) {
           this.pager = pager;
           this.fragment = fragment;
           this.index = index;
        }

        @Override
        public void onPageReady() {
            FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
            if (adapter != null) {
                adapter.addFragmentAt(fragment, index);
                pager.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // run background task for data fetching and parsing
        loadTask = new LoadTask(this, requireArguments());
        loadFuture= getTaskRunner().submit(loadTask);
    }

    @Override
    public void onDestroy() {
        // Only a task that is still running is cancelled through the runner.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }
        super.onDestroy();
    }
}
