/*
 * Loads a list of volcano entries from the page in the "url" argument on a background task and
 * shows them in a ListView whose rows open bulletin tabs. The task parses the fetched page into
 * the shared volcanoList, which both the adapter and the click handling read. onPreExecute first
 * replaces the list with an empty one, so an unsuccessful load ends in a "no data" message.
 * Selecting a row builds a VolcanoBulletinFragment whose URL joins the configured volcano homepage
 * with the row's source, inserts it as tab 2 of the surrounding ViewPager2 and switches to it. The
 * list's scroll position survives recreation through the saved instance state.
 */
package app.volcano;

import app.model.Citation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.BaseFragment;
import app.icons.IconIds;
import app.data.WebPageParser;
import app.http.HttpUtils;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.ui.FragmentTabAdapter;
import app.util.BundleUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ToastUtils;
import app.util.UiStyles;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.json.JSONObject;

public class VolcanoLocalFragment extends BaseFragment {

    /**
     * Handle of the submitted task, passed with the task to the runner when cancelling.
     */
    private Future future;
    private LoadVolcanoListTask task;
    /**
     * Parsed list, written by the task on the worker thread and read by the adapter; the adapter
     * treats any String entries in it as disabled rows.
     */
    private ArrayList volcanoList;
    private String url;
    /**
     * Base for row links, read in initData; it stays null if the links JSON lookup fails.
     */
    private String homepage;

    @Override
    public void onDetach() {
        // Stops a running fetch so it does not reach a fragment without an activity.
        if (task != null && task.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, task);
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout for this fragment
        rootView = inflater.inflate(LayoutIds.list_view_with_progress, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        url = requireArguments().getString("url");

        ProgressBar progressBar = rootView.findViewById(ViewIds.progressbar);
        // Hidden until onPreExecute shows it during a load.
        progressBar.setVisibility(View.GONE);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(
                this::restartListTask
        );
        UiStyles.applyRefreshColors((SwipeRefreshLayout)view.findViewById(ViewIds.swipe_refresh));

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        imageView.setImageResource(R.drawable.volcano);

        // load the list on startup or on rotation
        if (requireArguments().containsKey("new") || savedInstanceState == null || !savedInstanceState.containsKey("list_view_state")) {
            // A fresh start, a "new" request or missing saved list state all count as a first
            // load. A list still held in the field from an earlier view is shown again instead of
            // fetched.
            if (volcanoList == null || volcanoList.isEmpty()) {
                // no list loaded yet, so query it
                requireArguments().remove("new");
                restartListTask();
            }
            else {
                showList();
            }
        }
        else {
            // The view is being restored, so the list in the field is shown as it is and the saved
            // scroll state is applied on top.
            showList();

            // restore the saved list position
            if (savedInstanceState.containsKey("list_view_state")) {
                try {
                    ListView listView = rootView.findViewById(ViewIds.list);
                    // Restore failures are ignored, leaving the list at its default position.
                    listView.onRestoreInstanceState((Parcelable)BundleUtils.getParcelable(savedInstanceState, "list_view_state", Bundle.class));
                }
                catch (Exception ignore) {
                }
                // Clearing the bundle stops this state from being applied a second time.
                savedInstanceState.clear();
            }
        }
    }

    /**
     * Reads volcano.homepage from the links JSON; a missing key or a parse error is logged and
     * leaves homepage unchanged.
     */
    @Override
    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(FragmentUtils.getLinks());
            homepage = object.getJSONObject("volcano").getString("homepage");
        }
        catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        ListView listView = rootView.findViewById(ViewIds.list);
        // Saving the ListView state gives onViewCreated the "list_view_state" key it checks to
        // restore the list rather than refetch it.
        outState.putParcelable("list_view_state", listView.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }

    /**
     * A load that is still running is cancelled before a new one is submitted, and the new task
     * and future replace the stored pair.
     */
    private void restartListTask() {
        if (task != null && task.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, task);
        }
        task = new LoadVolcanoListTask(this);
        future = getTaskRunner().submit(task);
    }

    /**
     * Joins a base and a path with one slash between them. "base/" with "/page" drops the path's
     * slash to give "base/page", and "base" with "page" inserts one to give "base/page". When
     * exactly one side has the slash, the two are simply concatenated.
     */
    private String joinUrl(String key, String href) {
        String s = key + href;
        if (key.endsWith("/")) {
            if (href.startsWith("/")) {
                s = key + href.substring(1);
            }
        }
        else {
            if (!href.startsWith("/")) {
                s = key + "/" + href;
            }
        }
        return s;
    }

    private void onVolcanoItemClick(VolcanoAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItem adds one to the index, so subtracting one here reads the entry at
        // the clicked position: a click on row 3 calls getItem(2), which returns items.get(3).
        openVolcanoDetail(adapter.getItem(position - 1));
    }

    // open the selected volcano page with the Bulletin fragment in a ViewPager tab
    private void openVolcanoDetail(Citation volcano) {
        // A view without a parent is not in a hierarchy, so the ViewPager2 lookup through the root
        // view below could not reach the pager.
        if (rootView.getParent() == null) {
            return;
        }
        if (volcanoList == null || volcanoList.isEmpty()) {
            return;
        }
        if (volcano == null) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", joinUrl(homepage, volcano.getSource()));
            // "new" makes the bulletin fragment fetch its page as soon as its view is created.
            bundle.putBoolean("new", true);
            VolcanoBulletinFragment fragment = new VolcanoBulletinFragment();
            fragment.setArguments(bundle);

            // The pager lives outside this fragment's layout, so it is looked up from the top of
            // the view hierarchy.
            ViewPager2 viewPager2 = rootView.getRootView().findViewById(ViewIds.viewPager);
            if (viewPager2.getAdapter() != null) {
                FragmentTabAdapter adapter = (FragmentTabAdapter)viewPager2.getAdapter();
                // The bulletin is inserted at index 2 and selected; any failure, including an
                // adapter of another type, is caught and logged.
                adapter.addFragmentAt(fragment, 2);
                viewPager2.setCurrentItem(2);
            }
        }
        catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void showList() {
        // Nothing is rendered for a missing or empty list, so the logo placeholder stays as it is.
        if (volcanoList == null || volcanoList.isEmpty()) {
            return;
        }

        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(ViewIds.swipe_refresh);
        // onPostExecute re-enables refresh just before calling this method, so this call decides
        // that refresh stays off while the list is shown.
        swipeRefreshLayout.setEnabled(false);

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        if (imageView != null) {
            imageView.setVisibility((volcanoList.size() == 0) ? View.VISIBLE : View.GONE);
        }

        // A new adapter over the shared list is built on each call rather than updating an
        // existing one.
        final VolcanoAdapter adapter = new VolcanoAdapter(requireActivity(), LayoutIds.volcano_local_item, volcanoList);
        ListView listView = rootView.findViewById(ViewIds.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(
                (parent, view, position, id) ->
                        onVolcanoItemClick(adapter, parent, view, position, id)
        );
    }

    /**
     * Keeps its own reference to the list and overrides count and item lookup. Because of that,
     * the ArrayAdapter's internal storage, created empty by the two-argument constructor, is not
     * used.
     */
    protected class VolcanoAdapter extends ArrayAdapter {

        private final int layoutRes;
        private ArrayList items;

        VolcanoAdapter(@NonNull Context context, int layoutRes, ArrayList items) {
            super(context, layoutRes);
            this.layoutRes = layoutRes;
            this.setItems(items);
        }

        @Override
        public boolean isEnabled(int position) {
            // String entries are reported as disabled, so the ListView does not treat them as
            // clickable.
            return !(items.get(position) instanceof String);
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return (items != null) ? items.size() : 0;
        }

        @Nullable
        @Override
        public Citation getItem(int position) {
            // Returns the entry one past the given position; this pairs with the minus one in
            // onVolcanoItemClick.
            return (Citation)items.get(position + 1);
        }

        public void setItems(ArrayList items) {
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
            View v;
            // Reuses a recycled row when one is offered and inflates a new one only otherwise.
            if (view == null) {
                LayoutInflater inflater =
                        (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Objects.requireNonNull(inflater);
                v = inflater.inflate(layoutRes, parent, false);
            }
            else {
                v = view;
            }
            Citation volcano = (Citation)items.get(position);
            if (volcano != null) {
                TextView textView = v.findViewById(ViewIds.title);
                if (textView != null) {
                    // Row text joins reference, date and note with spaces; MessageFormat prints a
                    // null argument as "null".
                    textView.setText(MessageFormat.format("{0} {1} {2}", volcano.getReference(), volcano.getDate(), volcano.getNote()));
                }
                ImageView imageView = v.findViewById(ViewIds.arrow);
                ImageUtils.setIconWithColor(VolcanoLocalFragment.this, IconIds.chevron_right_solid, 20.0F, true, false, imageView, ColorRes.list_arrow);
            }
            return v;
        }
    }

    /**
     * This class should be static or leaks might occur.
     */
    private static class LoadVolcanoListTask extends BackgroundTask {

        /**
         * Weak reference so a pending task does not keep the fragment alive. Each callback
         * re-reads it and stops if the fragment or its activity is gone.
         */
        private final WeakReference fragmentRef;

        LoadVolcanoListTask(VolcanoLocalFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Object doInBackground() {
            VolcanoLocalFragment fragment = (VolcanoLocalFragment)fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return null;
            }
            try {
                String html = HttpUtils.getHttpRequest(fragment.url);
                if (html == null) {
                    return null;
                }
                // Replaces the empty list created in onPreExecute; after a null response or an
                // exception, that empty list stays.
                fragment.volcanoList = WebPageParser.parseSearchResults(html);
            }
            catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object input) {
            VolcanoLocalFragment fragment = (VolcanoLocalFragment)fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }

            SwipeRefreshLayout swipeRefreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            ProgressBar progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.GONE);

            // An empty list means the fetch or parse produced nothing, so a retry message is
            // shown. Otherwise showList renders the list.
            if (fragment.volcanoList != null && fragment.volcanoList.isEmpty()) {
                ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_data_available) + ". " + fragment.getString(StringIds2.msg_pls_try_again));
            }
            else {
                fragment.showList();
            }
        }

        @Override
        protected void onPreExecute() {
            VolcanoLocalFragment fragment = (VolcanoLocalFragment)fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }

            SwipeRefreshLayout swipeRefreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);

            // Without a connection, the load is cancelled through the runner before any fetch. The
            // list field keeps its earlier contents because the reset below is skipped.
            if (!NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_internet));
                fragment.getTaskRunner().cancel(fragment.future, this);
                return;
            }

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                // Refresh is disabled while loading, so a swipe cannot start a second load on top
                // of this one.
                swipeRefreshLayout.setEnabled(false);
            }
            ProgressBar progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.VISIBLE);

            // Starting from an empty list makes a failed load end in the "no data" message instead
            // of showing stale rows.
            fragment.volcanoList = new ArrayList();
        }
    }
}
