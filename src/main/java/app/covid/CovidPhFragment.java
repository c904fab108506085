/*
 * Shows a COVID case summary for a chosen region, plus one row for each region in the response,
 * fetched over HTTP. initData reads the region list from remote config and the API base URL from
 * the app links. onCreateOptionsMenu fills the action-bar spinner and starts the first load for
 * "all". A spinner selection or a swipe-to-refresh then goes through loadRegion, which cancels a
 * running RegionLoadTask before submitting a new one. The task fetches and parses on a background
 * thread into the shared data field, and onPostExecute renders it with bindRegion: the summary
 * into rootView and each region row into item_container.
 */
package app.covid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.CovidJsonParser;
import app.fragments.BaseFragment;
import app.http.HttpUtils;
import app.model2.Station;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;
import app.util.UiStyles;
import services.RemoteConfigHelper;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

public class CovidPhFragment extends BaseFragment implements ClickableSameItemSpinner.OnItemSelectedListener {
    /**
     * Stays null if initData fails before reading the links.
     */
    private String apiUrl;
    /**
     * Written by the background task and read in onPostExecute; null means the last load produced
     * nothing.
     */
    private CaseSummary data;
    /**
     * Makes the "all" load happen on the first menu creation only, even though the menu can be
     * created again.
     */
    private boolean firstLoad = true;
    private ArrayList regions;
    private Station selectedRegion;
    /**
     * Kept together with loadTask so a running load can be cancelled through the task runner.
     */
    private Future loadFuture;
    private RegionLoadTask loadTask;

    // Bind region data
    private void bindRegion(View view, CaseSummary entry, boolean inItem) {
        // With no region selected the header keeps its text.
        if (!inItem || selectedRegion != null) {
            ((TextView) view.findViewById(ViewIds.region)).setText(inItem ? selectedRegion.getLabel() : entry.getLabel());
        }

        // inItem is true when binding the summary into rootView and false for each region row. In
        // summary mode as_of_date shows the entry label. In row mode it shows the formatted
        // new-case count and its label is changed to the new-cases string.
        TextView asOfDate = view.findViewById(ViewIds.as_of_date);
        asOfDate.setText(inItem ? entry.getLabel() : String.format("%,d", Integer.parseInt(entry.getNewCases())));
        if (!inItem) {
            TextView asOfDateLabel = view.findViewById(ViewIds.as_of_date_label);
            asOfDateLabel.setText(getString(StringIds2.new_cases));
        }

        TextView newCases = view.findViewById(ViewIds.new_cases);
        // Counts must be integer strings; Integer.parseInt throws on anything else and nothing in
        // this method catches it.
        newCases.setText(String.format("%,d", Integer.parseInt(entry.getNewCases())));

        ((LinearLayoutCompat) view.findViewById(ViewIds.new_cases_container)).setVisibility(inItem ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(ViewIds.total_cases)).setText(String.format("%,d", Integer.parseInt(entry.getTotalCases())));

        String doublingTime = entry.getDoublingTime();
        // The literal "NDA" is shown unchanged; any other value is parsed as a number.
        String doublingTimeStr = !doublingTime.equals("NDA") ? String.valueOf(FormatUtils.parseNumber(entry.getDoublingTime())) : doublingTime;
        ((TextView) view.findViewById(ViewIds.doubling_time)).setText(doublingTimeStr);

        TextView criticalCareRate = view.findViewById(ViewIds.critical_care_utilization_rate);
        // The rate arrives as a fraction: 0.25 is multiplied to 25 before rounding, and the % sign
        // is added after.
        String criticalCareRateStr = MessageFormat.format("{0}%", String.valueOf(FormatUtils.roundFloat(Float.parseFloat(entry.getCriticalCareRate()) * 100)));
        criticalCareRate.setText(criticalCareRateStr);

        TextView growthFactor = view.findViewById(ViewIds.growth_factor);
        growthFactor.setText(String.valueOf(FormatUtils.parseNumber(entry.getGrowthFactor())));

        TextView day7RollingAverage = view.findViewById(ViewIds.day7_rolling_average);
        // Two decimals with grouping, so 1234.5 shows as "1,234.50".
        day7RollingAverage.setText(String.format("%,.2f", FormatUtils.parseNumber(entry.getDay7RollingAverage())));

        // The summary hides its divider and rows show theirs; onPostExecute then hides the divider
        // of the last row.
        view.findViewById(ViewIds.divider).setVisibility(inItem ? View.GONE : View.VISIBLE);
    }

    // Load selected region
    private void loadRegion(String region) {
        // Only a task still RUNNING is cancelled; the new task and its future then replace the
        // stored pair.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }
        loadTask = new RegionLoadTask(this, region);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    @Override
    protected void initData() {
        // Without an activity, regions and apiUrl stay unset.
        if (getActivity() == null) {
            return;
        }
        try {
            regions = new ArrayList();
            JSONArray regionsArr = new JSONArray(RemoteConfigHelper.getString("ncov_ph_regions"));
            for (int i = 0; i < regionsArr.length(); i++) {
                JSONObject regionObj = regionsArr.getJSONObject(i);
                Station station = new Station();
                // The code is sent as the region query, and the label is the name shown in the
                // header.
                station.setCode(regionObj.getString("code"));
                station.setLabel(regionObj.getString("name"));
                regions.add(station);
            }
            // The base URL is read from the links JSON at ncov, then fassster. A failure anywhere
            // in this block is logged, which can leave regions partial and apiUrl null.
            apiUrl = new JSONObject(FragmentUtils.getLinks()).getJSONObject("ncov").getString("fassster");
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner clickableSameItemSpinner, int i) {
        // Stored before loading so the summary header and later refreshes use this region.
        selectedRegion = ((Station) clickableSameItemSpinner.getSelectedItem());
        loadRegion(selectedRegion.getCode());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(ViewIds.menu_spinner);
        item.setVisible(true);
        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) item.getActionView();
        if (spinner != null && getActivity() != null) {
            // ArrayAdapter shows each Station through its toString().
            spinner.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.actionbar_spinner_item, regions));

            spinner.setApplySameItemMode(false);
            spinner.setOnSpinnerItemSelectedListener(this, false);

            // An existing selection survives menu recreation; only the first creation takes the
            // spinner's current item.
            if (selectedRegion == null) {
                selectedRegion = ((Station) spinner.getSelectedItem());
            }
        }
        if (firstLoad) {
            firstLoad = false;
            // "all" sends no region parameter, so the first load asks for the aggregate data.
            loadRegion("all");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView = inflater.inflate(LayoutIds.covid_tracker_ph, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancels an unfinished load when the fragment is destroyed.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) rootView.findViewById(ViewIds.logo)).setBackground(AppCompatResources.getDrawable(requireActivity(), R.drawable.virus));
    }

    /**
     * Holds the fragment weakly, so each callback does nothing once the fragment has been
     * collected or has lost its activity.
     */
    private static class RegionLoadTask extends BackgroundTask {
        private final WeakReference fragmentRef;
        private final String regionCode;

        RegionLoadTask(CovidPhFragment fragment, String region) {
            this.fragmentRef = new WeakReference(fragment);
            this.regionCode = region;
        }

        private static void scrollToTop(ScrollView scroll) {
            scroll.scrollTo(0, 0);
        }

        private static void refreshRegion(CovidPhFragment fragment) {
            // A refresh reloads the current selection, or "all" when nothing is selected.
            fragment.loadRegion(fragment.selectedRegion != null ? fragment.selectedRegion.getCode() : "all");
        }

        @Override
        // Load region stats
        protected Object doInBackground() {
            // fragment.data is written on the background thread and read in onPostExecute. A null
            // response clears it, so onPostExecute shows the no-data toast.
            CovidPhFragment fragment = (CovidPhFragment) fragmentRef.get();
            if (fragment != null && fragment.getActivity() != null) {
                try {
                    HashMap headers = new HashMap();
                    headers.put(TextUtils2.capitalizeFirst("authorization"), RemoteConfigHelper.getString("ncov_fassster_authorization"));

                    // "all" requests the bare base URL; any other code is appended as a query, so
                    // code X requests apiUrl + "?region=X". The authorization header value comes
                    // from remote config.
                    String json = HttpUtils.getHttpRequest(fragment.apiUrl + (!this.regionCode.equals("all") ? ("?region=" + this.regionCode) : ""), headers);
                    if (json == null) {
                        fragment.data = null;
                        return null;
                    }
                    fragment.data = CovidJsonParser.parseCaseSummary(json);
                } catch (Exception e) {
                    fragment.data = null;
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            CovidPhFragment fragment = (CovidPhFragment) fragmentRef.get();
            if (fragment != null && fragment.getActivity() != null) {
                // The refresh indicator and progress bar are reset before data is checked, so both
                // a failed and a successful load end the loading state.
                SwipeRefreshLayout swipeRefresh = fragment.rootView.findViewById(ViewIds.swipe_refresh);
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setEnabled(true);
                }
                fragment.rootView.findViewById(ViewIds.progressbar).setVisibility(View.GONE);
                if (fragment.data == null) {
                    ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_data_available) + ". " + fragment.getString(StringIds2.swipe_to_refresh) + ".");
                    return;
                }
                // The scroll view becomes visible, and the posted scrollTo runs after the new
                // content is laid out.
                ScrollView scroll = fragment.rootView.findViewById(ViewIds.scroll);
                scroll.setVisibility(View.VISIBLE);

                scroll.post(() -> scrollToTop(scroll));

                fragment.rootView.findViewById(ViewIds.logo).setVisibility(View.GONE);

                LinearLayout itemContainer = fragment.rootView.findViewById(ViewIds.item_container);
                // Clearing first stops repeated loads from stacking duplicate rows.
                itemContainer.removeAllViews();

                fragment.bindRegion(fragment.rootView, fragment.data, true);
                List regions = fragment.data.getRegions();
                for (int i = 0; i < regions.size(); i++) {
                    CaseSummary entry = (CaseSummary) regions.get(i);
                    // The decor view is passed only to supply layout params (attach is false); the
                    // row is then added to itemContainer.
                    View view = fragment.requireActivity().getLayoutInflater().inflate(LayoutIds.covid_tracker_ph_item, (ViewGroup) fragment.requireActivity().getWindow().getDecorView(), false);
                    fragment.bindRegion(view, entry, false);
                    itemContainer.addView(view);
                    // True only for the last row: with three regions only i = 2 meets size - 1.
                    if (i >= fragment.data.getRegions().size() - 1) {
                        view.findViewById(ViewIds.divider).setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            CovidPhFragment fragment = (CovidPhFragment) fragmentRef.get();
            if (fragment != null && fragment.getActivity() != null) {
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) fragment.rootView.findViewById(ViewIds.swipe_refresh);
                // The listener is set again each time a load starts; a refresh goes through
                // loadRegion, so it cancels any task still running.
                swipeRefresh.setOnRefreshListener(() -> refreshRegion(fragment));
                UiStyles.applyRefreshColors(swipeRefresh);
                // When offline, it stops the spinner, shows a toast and asks the task runner to
                // cancel the future stored in loadFuture.
                if (!NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                    swipeRefresh.setRefreshing(false);
                    ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_internet));
                    fragment.getTaskRunner().cancel(fragment.loadFuture, this);
                    return;
                }
                // Swipe is disabled while loading, so a second pull cannot start another load
                // until onPostExecute enables it again.
                swipeRefresh.setRefreshing(true);
                swipeRefresh.setEnabled(false);
                fragment.rootView.findViewById(ViewIds.progressbar).setVisibility(View.VISIBLE);
            }
        }
    }
}
