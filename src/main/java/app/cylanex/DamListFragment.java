/*
 * Fetches a dam water-level page over HTTP, parses it into records headed by one title row, and
 * shows them in a pull-to-refresh list whose rows open a detail screen. initData reads the request
 * from a JSON links document, onResume starts the first load, and a swipe starts later ones.
 * DamLoadTask runs onPreExecute (network check, spinner on, items reset), then doInBackground
 * (fetch and parse into the fragment's items), then onPostExecute (spinner off, then a toast or
 * the list). The task reaches the fragment only through a WeakReference, and each of its three
 * stages returns early once the fragment is no longer added.
 */
package app.cylanex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragments.BaseFragment;

import app.tasks.BackgroundTask;

import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.util.UiStyles;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.data.DamHtmlParser;

import app.contact.ContactRecord;

import app.icons.IconIds;

import app.http.HttpUtils;

import app.model2.TaggedRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.model.DamInformationParcelable;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.json.JSONObject;

public class DamListFragment extends BaseFragment {
    /**
     * Raw list of ContactRecord written by the load task. Index 0 is always the heading row
     * inserted in doInBackground, so adapter positions and onItemClick positions index it
     * directly.
     */
    private List items;
    /**
     * Set by initData. It stays null if the JSON lookup fails, and it is handed as-is to
     * HttpUtils.execute.
     */
    private TaggedRecord request;

    /**
     * Kept next to loadTask because the task runner's cancel call takes both the future and the
     * task.
     */
    private Future loadFuture;
    private DamLoadTask loadTask;
    /**
     * True only until the first onResume, so coming back to the fragment does not fetch again.
     * Later loads come from the swipe gesture.
     */
    private boolean needsLoad = true;

    private void loadData() {
        // Status 1: the previous load is still running, cancel it first
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        // Each load gets a fresh task, and these two fields are overwritten, so only the latest
        // load can be cancelled from here.
        loadTask = new DamLoadTask(this);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    /**
     * The position is a direct index into items, because the adapter is backed by that same list.
     * Position 0, the heading, is disabled by DamAdapter.isEnabled, so only real dam records reach
     * here. The extras carry the fragment class name, the record name as title and a parcelable
     * copy of the record.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ActivityFragmentHolder.class);
        intent.putExtra("class", "org.evdavan.phivolcs.lib.ui.cylanex.FragmentDamDetail");
        intent.putExtra("title", ((ContactRecord) items.get(position)).getName());
        intent.putExtra("dam_information", DamInformationParcelable.copyFrom((ContactRecord) items.get(position)));
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // When not attached, request stays null and a later fetch runs with a null request.
        if (getActivity() == null) {
            return;
        }

        try {
            // Walks flood_dam_information, then dam_information, then request. A missing key or
            // malformed JSON throws, and the exception is logged below.
            JSONObject jsonObject = new JSONObject(FragmentUtils.getLinks());
            request = NetworkUtils.parseRequest(jsonObject.getJSONObject("flood_dam_information").getJSONObject("dam_information").getJSONObject("request"));
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is shared with the task and showList, which look up every view under it, so
        // loads must not start before this runs.
        rootView = inflater.inflate(LayoutIds.list_view_with_progress, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        // Cancel the load task if it is still running
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so a load that fails is not retried on the next
        // resume.
        if (needsLoad) {
            needsLoad = false;
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (rootView != null) {
            ListView listView = rootView.findViewById(ViewIds.list);
            // Saves the list's scroll state under "list_view_state" so it can be stored with the
            // fragment.
            outState.putParcelable("list_view_state", listView.onSaveInstanceState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProgressBar progressBar = rootView.findViewById(ViewIds.progressbar);
        // Hidden until onPreExecute shows it for a load in progress.
        progressBar.setVisibility(View.GONE);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh);
        // A swipe calls loadData, which cancels a still-running load before submitting a new one.
        swipeRefreshLayout.setOnRefreshListener(() -> loadData());
        UiStyles.applyRefreshColors(swipeRefreshLayout);

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        // Placeholder logo, hidden by showList once a list is shown.
        ImageUtils.setIconWithColor(getContext(), IconIds.kaaba_solid, 30f, true, false, imageView, ColorRes.list_arrow);
    }

    private void showList() {
        // A null or empty list leaves the current screen alone. onPostExecute only reaches this
        // call when items is null or non-empty, so in practice this guard stops the null case.
        if (items == null || items.isEmpty()) {
            return;
        }

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_refresh);
        // This runs right after onPostExecute re-enabled the swipe layout, so a shown list leaves
        // pull-to-refresh off. Pull-to-refresh stays on only after an empty result.
        swipeRefreshLayout.setEnabled(false);

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        if (imageView != null) {
            imageView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        }

        ListView listView = rootView.findViewById(ViewIds.list);
        // A new adapter is built on every successful load, wrapping the same items list.
        ArrayAdapter<ContactRecord> adapter = new DamAdapter(requireActivity(), LayoutIds.flood_list_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    /**
     * Holds its own list reference instead of passing it to the superclass, so getItem and
     * getCount are overridden to read that list. The superclass's internal list stays empty.
     */
    private static class DamAdapter extends ArrayAdapter<ContactRecord> {
        private final List<ContactRecord> items;
        private final int layoutRes;

        DamAdapter(Context context, int resource, List<ContactRecord> items) {
            super(context, resource);
            this.items = items;
            this.layoutRes = resource;
        }

        @Override
        public ContactRecord getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Position 0 is the inserted heading row and is not clickable.
            return position > 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(layoutRes, parent, false);
            }

            ContactRecord item = getItem(position);
            if (item != null) {
                // The heading gets a gray background, darker when the "dark_mode" preference is
                // on, and every other row is transparent. Both branches must set a color because
                // convertView may be a recycled row.
                convertView.setBackgroundColor(position == 0 ? ContextCompat.getColor(getContext(), PreferenceUtils.getBoolean(getContext(), "dark_mode", false) ? ColorRes.darkerGray : ColorRes.darkGray) : Color.TRANSPARENT);

                TextView textView = convertView.findViewById(ViewIds.title);
                if (textView != null) {
                    textView.setText(item.getName());
                    // Heading text is white with a 1px black shadow. Other rows use the theme text
                    // color with no shadow.
                    textView.setTextColor(ContextCompat.getColor(getContext(), position == 0 ? ColorRes.white : ResourceUtils.getThemeTextColor(getContext())));
                    textView.setShadowLayer(position == 0 ? 1.0f : 0.0f, 0f, 0f, Color.BLACK);
                }

                ImageView imageView = convertView.findViewById(ViewIds.arrow);
                // The chevron is hidden on the heading and shown on clickable rows.
                imageView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                ImageUtils.setIconWithColor(getContext(), IconIds.chevron_right_solid, 20f, true, false, imageView, ColorRes.list_arrow);
            }

            return convertView;
        }
    }

    private static class DamLoadTask extends BackgroundTask {
        /**
         * Weak so that a queued or running task does not keep a detached fragment alive.
         */
        private final WeakReference<DamListFragment> activityRef;

        DamLoadTask(DamListFragment activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Object doInBackground() {
            DamListFragment activity = activityRef.get();
            // A collected or detached fragment makes the task do nothing.
            if (!FragmentUtils.isFragmentAdded(activity)) {
                return null;
            }
            try {
                String response = HttpUtils.execute(activity.request);
                // A null response leaves items as the empty list set in onPreExecute, which
                // onPostExecute reports with a toast.
                if (response == null) {
                    return null;
                }

                // Heading row whose name comes from a string resource. If parseDamTable returns 5
                // dams, items becomes 6 entries: the heading at 0 and the first dam at 1.
                ContactRecord item = new ContactRecord();
                item.setName(activity.getString(StringIds2.dam_water_level_update));
                // Assigns the fragment field from the background thread. onPostExecute reads it
                // afterward.
                activity.items = DamHtmlParser.parseDamTable(response);
                activity.items.add(0, item);
            } catch (Exception e) {
                // Network or parse errors are only logged. items keeps its last assigned value,
                // the empty list if parsing failed.
                Logs.logError(getClass().getSimpleName(), e);
            }
            // The outcome reaches the UI through the fragment's items field, not through this
            // return value.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            DamListFragment activity = activityRef.get();
            if (!FragmentUtils.isFragmentAdded(activity)) {
                return;
            }

            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity.rootView.findViewById(ViewIds.swipe_refresh);
            if (swipeRefreshLayout != null) {
                // Stops the refresh indicator and re-enables the gesture that onPreExecute
                // disabled.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }

            ProgressBar progressBar = activity.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.GONE);

            // An empty but non-null list means no data arrived, so the user is told to try again.
            // Otherwise showList runs, and it ignores null.
            if (activity.items != null && activity.items.isEmpty()) {
                ToastUtils.showLongToast(activity, activity.getString(StringIds2.no_data_available) + ". " + activity.getString(StringIds2.msg_pls_try_again));
            } else {
                activity.showList();
            }
        }

        @Override
        protected void onPreExecute() {
            DamListFragment activity = activityRef.get();
            if (!FragmentUtils.isFragmentAdded(activity)) {
                return;
            }

            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity.rootView.findViewById(ViewIds.swipe_refresh);
            // When offline, the task stops the indicator, shows a toast and cancels its own
            // future. The early return skips the spinner and the items reset, so the previous list
            // stays shown.
            if (!NetworkUtils.isNetworkAvailable(activity.requireActivity())) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLongToast(activity, activity.getString(StringIds2.no_internet));
                activity.getTaskRunner().cancel(activity.loadFuture, this);
                return;
            }

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
            }

            ProgressBar progressBar = activity.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.VISIBLE);

            // Resetting to an empty list means a failed fetch ends in the "no data" toast rather
            // than showing stale items.
            activity.items = new ArrayList<>();
        }
    }
}
