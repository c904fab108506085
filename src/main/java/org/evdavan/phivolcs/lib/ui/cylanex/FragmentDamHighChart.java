/*
 * Fetches one dam's graph data over HTTP and draws it as a Highcharts line chart inside a
 * pull-to-refresh screen. initData builds the request from the shared link configuration and the
 * "title" argument. onViewCreated wires the refresh gesture and starts a first load when the "new"
 * argument is present. Each load runs a LoadTask: onPreExecute checks the network and shows
 * progress, doInBackground stores the raw response in responseJson, and onPostExecute hides
 * progress and calls showChart. showChart turns each key of the response's "data" object into one
 * line series.
 */
package org.evdavan.phivolcs.lib.ui.cylanex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highsoft.highcharts.core.HIChartView;

import app.fragments.BaseFragment;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.http.HttpUtils;
import app.model2.TaggedRecord;

import app.util.DateUtils;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;
import app.util.UiStyles;

import app.tasks.BackgroundTask;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import app.icons.IconIds;

public class FragmentDamHighChart extends BaseFragment {

    /**
     * Built by initData; it stays null when the arguments or the link configuration could not be
     * read.
     */
    private TaggedRecord request;
    /**
     * Written on the background thread and read on the main thread in onPostExecute. A later load
     * that gets a null response does not clear it, so onPostExecute then still finds the earlier
     * response.
     */
    private String responseJson;
    /**
     * Kept together with loadFuture so the task runner can cancel both; startLoad replaces the
     * pair on every load.
     */
    private LoadTask loadTask;
    private Future loadFuture;


    /**
     * Holds the fragment only through a WeakReference, so a pending request does not keep a closed
     * fragment in memory. Each callback re-reads the reference and stops unless
     * FragmentUtils.isFragmentAdded accepts the fragment.
     */
    private static class LoadTask extends BackgroundTask {

        private final WeakReference chartRef;



        LoadTask(FragmentDamHighChart chartFragment) {
            chartRef = new WeakReference(chartFragment);
        }

        @Override
        protected java.lang.Object doInBackground() {
            FragmentDamHighChart chartFragment = (FragmentDamHighChart) chartRef.get();

            if (!FragmentUtils.isFragmentAdded(chartFragment)) {
                return null;
            }

            try {
                // Blocking HTTP call made off the main thread. Any exception is logged below and
                // leaves responseJson as it was.
                final String response = HttpUtils.execute(chartFragment.request);

                if (response == null) {
                    return null;
                } else {
                    chartFragment.responseJson = response;
                }
            } catch (Exception ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }

            // The result is always null; the outcome reaches onPostExecute only through
            // responseJson.
            return null;
        }

        @Override
        protected void onPostExecute(java.lang.Object result) {
            FragmentDamHighChart chartFragment = (FragmentDamHighChart) chartRef.get();

            if (!FragmentUtils.isFragmentAdded(chartFragment)) {
                return;
            }

            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) chartFragment.rootView
                    .findViewById(ViewIds.swipe_refresh);

            // Turns the gesture back on after onPreExecute disabled it, so the user can pull again
            // to retry.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }

            ((ProgressBar) chartFragment.rootView.findViewById(ViewIds.progressbar)).setVisibility(View.GONE);

            // Shows a toast when no response has been stored yet; otherwise it draws the chart.
            if (chartFragment.responseJson == null) {
                ToastUtils.showLongToast(chartFragment,
                        chartFragment.getString(StringIds2.no_data_available) + ". " +
                        chartFragment.getString(StringIds2.msg_pls_try_again));
            } else {
                chartFragment.showChart();
            }
        }

        @Override
        protected void onPreExecute() {
            FragmentDamHighChart chartFragment = (FragmentDamHighChart) chartRef.get();

            if (!FragmentUtils.isFragmentAdded(chartFragment)) {
                return;
            }

            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) chartFragment.rootView
                    .findViewById(ViewIds.swipe_refresh);

            // With no network, the task is stopped both by itself and through the task runner
            // holding loadFuture. The spinner that the pull started is cleared and a toast gives
            // the reason.
            if (!NetworkUtils.isNetworkAvailable(chartFragment.requireActivity())) {
                cancel(true);
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLongToast(chartFragment, chartFragment.getString(StringIds2.no_internet));
                chartFragment.getTaskRunner().cancel(chartFragment.loadFuture, this);

                return; // Return
            }

            // The gesture is disabled while loading so another pull cannot start an overlapping
            // request.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
            }

            ((ProgressBar) chartFragment.rootView.findViewById(ViewIds.progressbar)).setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected void initData() {
        if (getActivity() == null) {
            return;
        }

        final android.os.Bundle args = getArguments();

        if (args == null) {
            return;
        }

        try {
            // Walks four nested objects of the link configuration; a missing level throws and is
            // caught below, leaving request null.
            request = NetworkUtils.parseRequest(
                    new JSONObject(FragmentUtils.getLinks())
                            .getJSONObject("flood_dam_information")
                            .getJSONObject("dam_information")
                            .getJSONObject("graph")
                            .getJSONObject("request"));
            // Spaces come out of URLEncoder as "+", so they are changed to "%20". For example,
            // "Dam A" becomes "Dam+A" and then "Dam%20A". The result is put in place of {0} in the
            // request's symbol pattern.
            final String title = URLEncoder.encode(args.getString("title", ""), "UTF-8");

            request.setSymbol(MessageFormat.format(
                    request.getSymbol(), title.replace("+", "%20")));
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inFlater,
            ViewGroup container, android.os.Bundle savedInstanceState) {
        // This layout supplies the swipe_refresh, progressbar, logo and content views that the
        // other methods look up from rootView.
        rootView = inFlater.inflate(LayoutIds.content_with_progress,
                container, false);

        return rootView;
    }

    @Override
    public void onDetach() {
        // 1: the task is still running
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            // Cancels a running load so its request and callbacks stop once the fragment leaves
            // its activity.
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ProgressBar pb = (ProgressBar) rootView.findViewById(ViewIds.progressbar);
        // Progress stays hidden until a load's onPreExecute shows it.
        pb.setVisibility(View.GONE);

        final SwipeRefreshLayout swipeRefreshLayout = view
                .findViewById(ViewIds.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(() -> startLoad());
        UiStyles.applyRefreshColors(swipeRefreshLayout);

        final ImageView logo = (ImageView) rootView.findViewById(ViewIds.logo);

        ImageUtils.setIconWithColor(getContext(),
                IconIds.chart_line_solid, 30f, true, false,
                logo, ColorRes.list_arrow);

        // The "new" flag is removed after its first use, so a recreated view does not fetch again;
        // later loads come only from pull-to-refresh.
        if (requireArguments().containsKey("new")) {
            requireArguments().remove("new");
            startLoad();
        }
    }



    private void startLoad() {
        // Cancels any running task before replacing it, so at most one load is active and
        // loadFuture always matches loadTask.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        loadTask = new LoadTask(this);
        loadFuture = getTaskRunner().submit(loadTask);
    }


    private void showChart() {
        final ImageView logo = (ImageView) rootView.findViewById(ViewIds.logo);
        if (logo != null) {
            // The placeholder logo is visible only while there is no data.
            logo.setVisibility(responseJson ==  null ? View.VISIBLE : View.GONE);
        }

        if (responseJson == null) {
            return; // Return
        }

        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(ViewIds.swipe_refresh);
        // onPostExecute re-enabled the gesture just before calling this, so once a chart is shown,
        // pulling no longer refreshes.
        swipeRefreshLayout.setEnabled(false);

        // The decor view is passed only so the layout params resolve; attachment is false, and the
        // view is added to the content frame instead.
        final View detailView = LayoutInflater.from(requireActivity())
                .inflate(LayoutIds.high_chart,
                        (ViewGroup) requireActivity().getWindow().getDecorView(), false);
        ((FrameLayout) rootView.findViewById(ViewIds.content)).addView(detailView);

        try {
            // Any missing field such as "dam_name" or "data" throws to the outer catch, leaving
            // the inflated view without chart options.
            final JSONObject dataObj = new JSONObject(responseJson);

            // Title
            final HITitle title = new HITitle();
            title.setText(dataObj.getString("dam_name"));

            // Chart
            final HIOptions chartOptions = new HIOptions();
            chartOptions.setTitle(title);

            final HIChart seriesType = new HIChart();
            seriesType.setType("line");
            chartOptions.setChart(seriesType);

            // Legends
            final HILegend legendItema = new HILegend();
            legendItema.setAlign("left");
            legendItema.setVerticalAlign("top");
            legendItema.setY(20);
            legendItema.setFloating(false);
            legendItema.setMargin(12);
            legendItema.setBorderWidth(0);
            chartOptions.setLegend(legendItema);

            // Series
            HISeries serie;
            final ArrayList seriesArray = new ArrayList();
            final ArrayList categoryArray = new ArrayList();
            JSONObject seriesObj;
            JSONArray dataArray;
            boolean setCategory = false;

            final JSONObject dataObject = dataObj.getJSONObject("data");
            // Each key of "data" becomes its own line series, in the order the iterator returns
            // the keys.
            final Iterator<String> keys = dataObject.keys();

            while (keys.hasNext()) {
                final String key = keys.next();
                serie = new HILine();
                serie.setName(key);

                final ArrayList finalData = new ArrayList();
                dataArray = dataObject.getJSONArray(key);

                for (int i = 0; i < dataArray.length(); i++) {
                    // The "lwl" series is a plain array of numbers and adds no x-axis labels.
                    if (key.equals("lwl")) {
                        try {
                            finalData.add(dataArray.getDouble(i));
                        } catch (Exception ex) {
                            Logs.logError(getClass().getSimpleName(), ex);
                        }
                    } else {
                        try {
                            seriesObj = dataArray.getJSONObject(i);

                            String xAixs_data;

                            // Other series are arrays of objects whose "value" field is plotted.
                            // The label comes from "date" in yyyy-MM-dd HH:mm:ss form, or else
                            // from "month" and "day" in the current year, and is formatted as M/d.
                            // For example, month 3 and day 9 give "3/9".
                            if (TextUtils2.toSafeString(key).length() > 0) {
                                finalData.add(seriesObj.getDouble(
                                        (TextUtils2.toSafeString(key).length() > 0 ?
                                                "" : key + "_") + "value"));

                                xAixs_data = DateUtils.formatDate(
                                        DateUtils.parseDateWithPattern(seriesObj.getString("date"),
                                                "yyyy-MM-dd HH:mm:ss"), "M/d");
                            } else {
                                finalData.add(seriesObj.getDouble(
                                        (TextUtils2.toSafeString(key).length() > 0 ?
                                                "" : key + "_") + "value"));

                                xAixs_data = DateUtils.formatDate(
                                        DateUtils.createDate(seriesObj.getInt("month"),
                                                seriesObj.getInt("day"),
                                        Calendar.getInstance().get(Calendar.YEAR)), "M/d");
                            }

                            // Labels are collected only until one series has produced some, so
                            // every series is matched to the first such series' labels by
                            // position.
                            if (!setCategory) {
                                categoryArray.add(xAixs_data);
                            }
                        } catch (Exception ex) {
                            // A bad point is logged and skipped; the rest of the series is still
                            // plotted.
                            Logs.logError(getClass().getSimpleName(), ex);
                        }
                    }
                }

                if (!setCategory && !categoryArray.isEmpty()) {
                    serie.setData(categoryArray);
                    setCategory = true;
                }

                serie.setData(finalData);
                serie.setName(key);

                seriesArray.add(serie);
            }

            chartOptions.setSeries(seriesArray);


            // X axis
            final HIXAxis xaxis = new HIXAxis();
            // The labels collected above become the categories of the single x axis.
            xaxis.setCategories(categoryArray);
            chartOptions.setXAxis(new ArrayList<>(
                    Collections.singletonList(xaxis)));


            // Y axis
            final HIYAxis yAxis = new HIYAxis();
            chartOptions.setYAxis(new ArrayList<>(
                    Collections.singletonList(yAxis)));


            // Credits
            final HICredits credits = new HICredits();
            credits.setEnabled(false);
            chartOptions.setCredits(credits);

            // Show chart
            final HIChartView chartView =
                    (HIChartView) detailView.findViewById(ViewIds.high_chart);

            // Replaces the view's plugin list with just the "data" plugin.
            chartView.plugins = new ArrayList<String>();
            chartView.plugins.add("data");
            chartView.setOptions(chartOptions);
            // The "dark-unica" theme is chosen when the dark_mode preference is on.
            chartView.theme = PreferenceUtils.getBoolean(
                    requireActivity(), "dark_mode", false) ?
                    "dark-unica" : "";
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
        }
    }
}
