/*
 * Fetches a tide forecast for a city passed in the launching intent, then closes itself. onCreate
 * reads the intent extras, and loadTideForecast packs them into a TideRequest and submits a
 * ForecastTask to the shared runner. The task resolves the city's URL id with a form post, then
 * downloads and parses the forecast into that same request. onPostExecute either stores the
 * request in TideResultStore or shows a no-result message, and finishes the activity in both
 * cases.
 */
package org.evdavan.phivolcs.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.e_2;

import g.a0;
import g.c0;
import g.w;
import g.x;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.R;
import org.evdavan.phivolcs.lib.network.HttpClientFactory;
import org.evdavan.phivolcs.lib.model.weather.TideRequest;
import org.evdavan.phivolcs.lib.util.web.HttpClientConfig;
import org.evdavan.phivolcs.lib.util.web.WebTask;
import org.evdavan.phivolcs.lib.parser.TideParser;
import org.evdavan.phivolcs.lib.store.TideResultStore;
import app.core.AppConfig;
import org.evdavan.phivolcs.lib.core.TaskManager;
import org.evdavan.phivolcs.lib.helper.AssetReader;
import org.evdavan.phivolcs.lib.helper.ErrorLogger;
import org.evdavan.phivolcs.lib.helper.PreferenceHelper;
import org.evdavan.phivolcs.lib.helper.StringUtils;
import org.json.JSONObject;

public class ActivityGetTideForecast extends AppCompatActivity {

    /**
     * Built lazily by the background task on first use and kept on the activity, so later tasks
     * reuse it.
     */
    private x httpClient;
    /**
     * The current task and its Future are kept together because cancelling on the runner needs
     * both.
     */
    private ForecastTask forecastTask;
    private Future<?> forecastFuture;

    private void loadTideForecast(String city, String country, String cityId, long lastUpdate) {
        // getStringExtra gives null when the city extra is absent, so the activity shows a
        // no-result message and closes instead of starting a request.
        if (city == null) {
            try {
                if (!isFinishing()) {
                    e_2.e(this, getResources().getString(R.string.no_result), 0).show();
                    finish();
                }
            }
            catch (Exception e) {
                ErrorLogger.log(getClass().getSimpleName(), e);
            }
            return;
        }
        final TideRequest request = new TideRequest();
        request.setCity(city);
        request.setCountry(country);
        request.setLocationId(cityId);
        request.setLastUpdate(new Date(lastUpdate));
        // A previous task still at status 1 is cancelled before these fields are overwritten,
        // because after that its Future is no longer reachable here.
        if (forecastTask != null && forecastTask.getStatus() == 1) {
            TaskManager.getInstance().getRunner().cancel(forecastFuture, forecastTask);
        }
        forecastTask = new ForecastTask(this, request);
        forecastFuture = TaskManager.getInstance().getRunner().submit(forecastTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searching);
        // Only an intent whose action yields an empty string loads a forecast; any other action
        // finishes the activity at once.
        if (StringUtils.defaultString(getIntent().getAction()).length() == 0) {
            Intent intent = getIntent();
            if (intent != null) {
                String city = intent.getStringExtra("city");
                String country = intent.getStringExtra("country");
                String cityId = intent.getStringExtra("city_id");
                long lastUpdate = intent.getLongExtra("last_update", 0);
                loadTideForecast(city, country, cityId, lastUpdate);
            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a task still at status 1 so it is not left running after the activity is
        // destroyed.
        if (forecastTask != null && forecastTask.getStatus() == 1) {
            TaskManager.getInstance().getRunner().cancel(forecastFuture, forecastTask);
        }
        super.onDestroy();
    }

    private static class ForecastTask extends WebTask<Object> {

        /**
         * The weak reference keeps a queued or running task from holding a closed activity in
         * memory.
         */
        private final WeakReference<ActivityGetTideForecast> activityRef;
        /**
         * The request also carries the results: doInBackground fills in the city URL id and the
         * forecast, and onPostExecute reads them back.
         */
        private final TideRequest request;

        ForecastTask(ActivityGetTideForecast activity, TideRequest request) {
            activityRef = new WeakReference<>(activity);
            this.request = request;
        }

        @Override
        protected Object doInBackground() {
            final ActivityGetTideForecast activity = activityRef.get();
            if (activity.httpClient == null) {
                activity.httpClient = HttpClientFactory.getInstance().withConfig(new HttpClientConfig()).build();
            }
            try {
                // The URLs are cached in preferences. When either one is empty, both are reread
                // from the tide_forecast object of AssetReader's JSON and written back, so later
                // runs skip the asset read.
                String url_city_catcher = PreferenceHelper.getString(activity, "url.tideforecast.city.catcher", "");
                String url_forecast = PreferenceHelper.getString(activity, "url.tideforecast.forecast", "");
                if (url_city_catcher.length() == 0 || url_forecast.length() == 0) {
                    JSONObject objTideForecast = new JSONObject(AssetReader.readJson()).getJSONObject("tide_forecast");
                    url_city_catcher = objTideForecast.getString("url_city_catcher");
                    url_forecast = objTideForecast.getString("url_forecast");
                    PreferenceHelper.putString(activity, "url.tideforecast.city.catcher", url_city_catcher);
                    PreferenceHelper.putString(activity, "url.tideforecast.forecast", url_forecast);
                }
                // These form fields go to the city-catcher URL: the city as query, the location
                // id, and a fixed action of save. String.valueOf turns a null id into the text
                // "null".
                w formBody = new w.a_2()
                        .e(w.e)
                        .a("query", request.getCity())
                        .a("loc_id", String.valueOf(request.getLocationId()))
                        .a("action", "save").d();
                a0 httpRequest = HttpClientFactory.newRequestBuilder(url_city_catcher)
                        .a("Content-Type", "application/x-www-form-urlencoded")
                        .f(formBody).b();
                // try-with-resources closes the response even when extraction or parsing throws.
                try (c0 httpResponse = activity.httpClient.a(httpRequest).execute()) {
                    if (httpResponse.f() == 200) {
                        // The final request URL carries the city's URL id between "locations/" and "/tides"
                        String url_temp = httpResponse.G().h().toString();
                        // "locations/" is 10 characters long, so adding 10 starts right after it.
                        // For example, .../locations/abc/tides gives abc. If "/tides" is absent,
                        // the end index is -1 and substring throws; the catch below logs this and
                        // no forecast is set.
                        String url_city_url_id = url_temp.substring(url_temp.indexOf("locations/") + 10, url_temp.indexOf("/tides"));
                        request.setCityUrlId(url_city_url_id);
                        // The extracted id replaces [city_url_id] in the forecast URL. A null text
                        // leaves the forecast unset, which onPostExecute reports as no result.
                        String responseText = HttpClientFactory.fetchText(url_forecast.replace("[city_url_id]", request.getCityUrlId()));
                        if (responseText != null) {
                            // The parser receives the text along with the int stored under
                            // AppConfig's preference key, with 5 passed as the fallback.
                            request.setForecast(TideParser.parse(
                                    responseText,
                                    PreferenceHelper.getInt(
                                            activity,
                                            AppConfig.getInstance().getPreferenceKey(),
                                            5)));
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(ForecastTask.class.getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object aObject) {
            Activity activity = activityRef.get();
            // A null or empty forecast shows the message and stores nothing; otherwise the request
            // is stored.
            if (request.getForecast() == null || request.getForecast().isEmpty()) {
                if (!activity.isFinishing()) {
                    e_2.e(activity, activity.getString(R.string.tide_forecast_no_result), 0).show();
                }
            }
            else {
                TideResultStore.getInstance().store(request);
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
