/*
 * Fetches a hydrological forecast page over HTTP, parses it into SettingsRecord rows, and shows
 * them in a pull-to-refresh list. Records whose isEnabled() is true are drawn as gray,
 * non-clickable section headings. Other rows open a PDF externally or open a detail screen with an
 * absolute URL. The load follows the same order as the dam list: initData reads the request from a
 * JSON links document, onResume starts the first load, and FloodLoadTask runs onPreExecute, then
 * doInBackground, then onPostExecute. The task writes the shared items field, which showList, the
 * adapter and onItemClick read, and it holds the fragment only through a WeakReference.
 */
package app.cylanex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import app.contact.SettingsRecord;

import app.icons.IconIds;

import app.http.HttpUtils;

import app.model2.TaggedRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.json.JSONObject;

public class FloodListFragment extends BaseFragment {
    /**
     * Raw list of SettingsRecord produced by parseHydroForecast. Nothing is inserted, so headings
     * appear only where the parser marks a record as enabled.
     */
    private List items;
    /**
     * Set by initData and used both for the fetch and for resolving relative row URLs in
     * onItemClick. It stays null if the JSON lookup fails.
     */
    private TaggedRecord request;

    /**
     * Kept next to loadTask because the task runner's cancel call needs both.
     */
    private Future loadFuture;
    private FloodLoadTask loadTask;
    /**
     * True only until the first onResume. Later loads come from the swipe gesture.
     */
    private boolean needsLoad = true;

    private void loadData() {
        // Status 1: the previous load is still running, cancel it first
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        // Each load gets a fresh task, and these fields are overwritten, so only the latest load
        // can be cancelled from here.
        loadTask = new FloodLoadTask(this);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getContext() == null) {
            return;
        }

        final SettingsRecord item = (SettingsRecord) items.get(position);
        // Inverted meaning: an enabled record is a heading row, and clicking it does nothing. The
        // adapter already marks it non-clickable.
        if (item.isEnabled()) {
            return;
        }

        // A description such as "docs/forecast.pdf" ends with ".pdf", so it is opened with an
        // ACTION_VIEW intent in whatever app handles that URI. Without such an app the error is
        // only logged.
        if (item.getDescription().endsWith(".pdf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDescription()));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return;
        }

        try {
            String url = item.getDescription();
            // The check "http" matches both http and https. A relative path gets
            // NetworkUtils.getOrigin of the request's symbol prepended. This throws if request is
            // null, and the catch below logs the error.
            if (!url.startsWith("http")) {
                url = NetworkUtils.getOrigin(request.getSymbol()) + item.getDescription();
            }

            // The extras carry the fragment class name, a "new" flag, the record label as title
            // and the resolved URL.
            Intent intent = new Intent(getActivity(), ActivityFragmentHolder.class);
            intent.putExtra("class", "org.evdavan.phivolcs.lib.ui.cylanex.FragmentFloodDetail");
            intent.putExtra("new", true);
            intent.putExtra("title", item.getLabel());
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    protected void initData() {
        // When not attached, request stays null and both the fetch and URL resolution run with a
        // null request.
        if (getActivity() == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(FragmentUtils.getLinks());
            // Same JSON path as the dam list, but under flood_information. A missing key throws
            // and the exception is logged.
            request = NetworkUtils.parseRequest(jsonObject.getJSONObject("flood_dam_information").getJSONObject("flood_information").getJSONObject("request"));
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is shared with the task and showList, which look up every view under it.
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
        // The flag is cleared before loading, so a failed load is not retried on the next resume.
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
        ImageUtils.setIconWithColor(getContext(), IconIds.house_flood_solid, 30f, true, false, imageView, ColorRes.list_arrow);
    }

    private void showList() {
        // A null or empty list leaves the current screen alone. onPostExecute calls this only for
        // null or non-empty lists.
        if (items == null || items.isEmpty()) {
            return;
        }

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_refresh);
        // This follows onPostExecute re-enabling the swipe layout, so a shown list leaves
        // pull-to-refresh off.
        swipeRefreshLayout.setEnabled(false);

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        if (imageView != null) {
            imageView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        }

        ListView listView = rootView.findViewById(ViewIds.list);
        // A new adapter is built on every successful load, wrapping the same items list.
        ArrayAdapter<SettingsRecord> adapter = new FloodAdapter(requireActivity(), LayoutIds.flood_list_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    /**
     * Holds its own list reference, so getItem and getCount are overridden to read it. The
     * superclass's internal list stays empty.
     */
    private static class FloodAdapter extends ArrayAdapter<SettingsRecord> {
        private final List<SettingsRecord> items;
        private final int layoutRes;

        FloodAdapter(Context context, int resource, List<SettingsRecord> items) {
            super(context, resource);
            this.items = items;
            this.layoutRes = resource;
        }

        @Override
        public SettingsRecord getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            SettingsRecord item = getItem(position);
            // A row is clickable only if its record is not enabled, meaning it is not a heading. A
            // null record is also not clickable.
            return item != null && !item.isEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(layoutRes, parent, false);
            }

            SettingsRecord item = getItem(position);
            if (item != null) {
                // Heading records get a gray background, darker when the "dark_mode" preference is
                // on, and other rows are transparent. Both branches must set a color because
                // convertView may be recycled.
                convertView.setBackgroundColor(item.isEnabled() ? ContextCompat.getColor(getContext(), PreferenceUtils.getBoolean(getContext(), "dark_mode", false) ? ColorRes.darkerGray : ColorRes.darkGray) : Color.TRANSPARENT);

                TextView textView = convertView.findViewById(ViewIds.title);
                if (textView != null) {
                    textView.setText(item.getLabel());
                    // Heading text is white with a 1px black shadow. Other rows use the theme text
                    // color with no shadow.
                    textView.setTextColor(ContextCompat.getColor(getContext(), item.isEnabled() ? ColorRes.white : ResourceUtils.getThemeTextColor(getContext())));
                    textView.setShadowLayer(item.isEnabled() ? 1.0f : 0.0f, 0f, 0f, Color.BLACK);
                }

                ImageView imageView = convertView.findViewById(ViewIds.arrow);
                // The chevron is shown only on clickable rows.
                imageView.setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);
                ImageUtils.setIconWithColor(getContext(), IconIds.chevron_right_solid, 20f, true, false, imageView, ColorRes.list_arrow);
            }

            return convertView;
        }
    }

    private static class FloodLoadTask extends BackgroundTask {
        /**
         * Weak so that a pending task does not keep a detached fragment alive.
         */
        private final WeakReference<FloodListFragment> activityRef;

        FloodLoadTask(FloodListFragment activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Object doInBackground() {
            FloodListFragment activity = activityRef.get();
            // A collected or detached fragment makes the task do nothing.
            if (!FragmentUtils.isFragmentAdded(activity)) {
                return null;
            }
            try {
                String response = HttpUtils.execute(activity.request);
                // A null response leaves items as the empty list from onPreExecute, which later
                // produces the "no data" toast.
                if (response == null) {
                    return null;
                }
                // Assigned from the background thread. onPostExecute reads it afterward.
                activity.items = DamHtmlParser.parseHydroForecast(response);
            } catch (Exception e) {
                // Failures are only logged, and items keeps its last assigned value.
                Logs.logError(getClass().getSimpleName(), e);
            }
            // The result travels through the fragment's items field, not this return value.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            FloodListFragment activity = activityRef.get();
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

            // An empty but non-null list leads to a toast asking the user to try again. Otherwise
            // showList runs, and it ignores null.
            if (activity.items != null && activity.items.isEmpty()) {
                ToastUtils.showLongToast(activity, activity.getString(StringIds2.no_data_available) + ". " + activity.getString(StringIds2.msg_pls_try_again));
            } else {
                activity.showList();
            }
        }

        @Override
        protected void onPreExecute() {
            FloodListFragment activity = activityRef.get();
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
            // than showing stale rows.
            activity.items = new ArrayList<>();
        }
    }
}
