/*
 * Fetches daily and hourly weather forecasts for a coordinate passed in the launching intent, then
 * closes itself. onCreate reads the extras, and loadWeatherForecast packs them into a
 * WeatherRequest and submits a WeatherTask to the shared runner, first cancelling an earlier task
 * still at status 1. The task reloads three endpoint URLs from the asset JSON into static fields
 * and sends a unit request. Only when that request's check equals 201 does it fetch the daily and
 * hourly forecasts into the request. onPostExecute stores the request in WeatherResultStore if
 * either list has data, otherwise shows a message, and finishes the activity in both cases.
 */
package org.evdavan.phivolcs.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.e_2;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;

import g.a0;
import g.b0;
import g.c0;
import g.d0;
import g.v;
import g.x;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.R;
import org.evdavan.phivolcs.lib.network.HttpClientFactory;
import org.evdavan.phivolcs.lib.model.weather.WeatherRequest;
import org.evdavan.phivolcs.lib.util.web.HttpClientConfig;
import org.evdavan.phivolcs.lib.util.web.WebTask;
import org.evdavan.phivolcs.lib.parser.WeatherParser;
import org.evdavan.phivolcs.lib.store.WeatherResultStore;
import org.evdavan.phivolcs.lib.core.TaskManager;
import org.evdavan.phivolcs.lib.helper.AssetReader;
import org.evdavan.phivolcs.lib.helper.ErrorLogger;
import org.evdavan.phivolcs.lib.helper.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityGetWeatherForecast extends AppCompatActivity {

    /**
     * These endpoint URLs are static, so all instances share them. loadWeatherUrls overwrites them
     * on each task run and keeps the earlier values when an entry is missing or parsing fails.
     */
    private static String weatherUnitUrl;
    private static String dailyForecastUrl;
    private static String hourlyForecastUrl;

    /**
     * Built lazily by the background task and reused by later tasks on this activity.
     */
    private x httpClient;
    private WeatherTask weatherTask;
    private Future<?> weatherFuture;

    private void loadWeatherForecast(String city, String country, String locationId, double latitude, double longitude, long lastUpdate) {
        // Missing coordinate extras default to 0.0, so a zero latitude or longitude counts as
        // absent. This also rejects a real location lying exactly on the equator or the prime
        // meridian.
        if (city == null || latitude == 0 || longitude == 0) {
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
        WeatherRequest request = new WeatherRequest();
        request.setCity(city);
        request.setCountry(country);
        request.setLocationId(locationId);
        request.setLatLng(MapKit.newLatLng(latitude, longitude));
        request.setLastUpdate(new Date(lastUpdate));
        // A previous task still at status 1 is cancelled before its fields are replaced, since its
        // Future is lost afterwards.
        if (weatherTask != null && weatherTask.getStatus() == 1) {
            TaskManager.getInstance().getRunner().cancel(weatherFuture, weatherTask);
        }
        weatherTask = new WeatherTask(this, request);
        weatherFuture = TaskManager.getInstance().getRunner().submit(weatherTask);
    }

    private static void loadWeatherUrls(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Scans my_weather for entries coded weatherbug and picks each link's request url by
            // its link code. If several entries match, the last one seen wins. An exception stops
            // the scan but keeps whatever was already set.
            JSONArray arr = new JSONObject(AssetReader.readJson()).getJSONArray("my_weather");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                if (obj.getString("code").equals("weatherbug")) {
                    JSONArray linksArr = obj.getJSONArray("links");
                    for (int k = 0; k < linksArr.length(); k++) {
                        JSONObject objLink = linksArr.getJSONObject(k);
                        JSONObject objReq = objLink.getJSONObject("request");
                        if (objLink.getString("code").equals("weatherbug_set_unit")) {
                            weatherUnitUrl = objReq.getString("url");
                        } else if (objLink.getString("code").equals("weatherbug_forecast_daily")) {
                            dailyForecastUrl = objReq.getString("url");
                        } else if (objLink.getString("code").equals("weatherbug_forecast_hourly")) {
                            hourlyForecastUrl = objReq.getString("url");
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(ActivityGetWeatherForecast.class.getSimpleName(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searching);
        // Only an intent whose action yields an empty string loads data; any other action finishes
        // the activity at once.
        if (StringUtils.defaultString(getIntent().getAction()).length() == 0) {
            Intent intent = getIntent();
            if (intent != null) {
                String city = intent.getStringExtra("city");
                String country = intent.getStringExtra("country");
                String locationId = intent.getStringExtra("location_id");
                double latitude = intent.getDoubleExtra("latitude", 0.0);
                double longitude = intent.getDoubleExtra("longitude", 0.0);
                long lastUpdate = intent.getLongExtra("last_update", 0);
                loadWeatherForecast(city, country, locationId, latitude, longitude, lastUpdate);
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
        if (weatherTask != null && weatherTask.getStatus() == 1) {
            TaskManager.getInstance().getRunner().cancel(weatherFuture, weatherTask);
        }
        super.onDestroy();
    }

    private static class WeatherTask extends WebTask<Object> {

        /**
         * The weak reference keeps a pending task from holding a closed activity in memory.
         */
        private final WeakReference<ActivityGetWeatherForecast> activityRef;
        private final WeatherRequest request;
        /**
         * Holds the most recent response body so the finally block can close it even when reading
         * or parsing throws. When both fetches succeed, the hourly body replaces the daily one
         * here.
         */
        private d0 responseBody = null;

        WeatherTask(ActivityGetWeatherForecast activity, WeatherRequest request) {
            activityRef = new WeakReference<>(activity);
            this.request = request;
        }

        @Override
        protected Object doInBackground() {
            ActivityGetWeatherForecast activity = activityRef.get();
            if (activity.httpClient == null) {
                activity.httpClient = HttpClientFactory.getInstance().withConfig(new HttpClientConfig()).build();
            }
            try {
                // The URLs are reloaded on each run so the static fields are set before the
                // requests below use them.
                loadWeatherUrls(activity);
                final String X_REQUESTED_WITH = "X-Requested-With";
                // The unit request carries an empty body and the X-Requested-With header. Its
                // response is closed right away because only the checked value is needed.
                a0 httpRequest = HttpClientFactory.newRequestBuilder(weatherUnitUrl)
                        .a(X_REQUESTED_WITH, "XMLHttpRequest")
                        .g(b0.e(v.d("json"), new byte[]{}))
                        .b();
                c0 httpResponse = activity.httpClient.a(httpRequest).execute();
                int unitCode = httpResponse.f();
                httpResponse.close();
                // Any value other than 201 skips both fetches, leaving both lists empty, so
                // onPostExecute shows the message.
                if (unitCode == 201) {
                    String temp_url_daily;
                    String url_daily = dailyForecastUrl;
                    // Placeholders are filled in turn. For latitude 14.5, [latitude] becomes 14.5,
                    // and [timestamp] takes the current time in milliseconds, so each request gets
                    // a distinct URL.
                    url_daily = url_daily.replace("[latitude]", String.valueOf(request.getLatLng().getLatitude()));
                    url_daily = url_daily.replace("[longitude]", String.valueOf(request.getLatLng().getLongitude()));
                    url_daily = url_daily.replace("[timestamp]", String.valueOf(new Date().getTime()));
                    a0 httpReqDaily = HttpClientFactory.newRequestBuilder(url_daily)
                            .a(X_REQUESTED_WITH, "XMLHttpRequest")
                            .b();
                    c0 httpResDaily = activity.httpClient.a(httpReqDaily).execute();
                    if (httpResDaily.f() == 200) {
                        responseBody = httpResDaily.d();
                        if (responseBody != null) {
                            temp_url_daily = responseBody.z();
                            request.setDaily(WeatherParser.parseDaily(temp_url_daily));
                        }
                    } else {
                        // This response's body is never read, so it is closed here instead of in
                        // finally.
                        httpResDaily.close();
                    }
                    // The hourly fetch runs whatever the daily outcome, so either list can end up
                    // filled on its own.
                    String url_hourly = hourlyForecastUrl;
                    url_hourly = url_hourly.replace("[latitude]", String.valueOf(request.getLatLng().getLatitude()));
                    url_hourly = url_hourly.replace("[longitude]", String.valueOf(request.getLatLng().getLongitude()));
                    url_hourly = url_hourly.replace("[timestamp]", String.valueOf(new Date().getTime()));
                    a0 httpReqHourly = HttpClientFactory.newRequestBuilder(url_hourly)
                            .a(X_REQUESTED_WITH, "XMLHttpRequest")
                            .b();
                    c0 httpResHourly = activity.httpClient.a(httpReqHourly).execute();
                    if (httpResHourly.f() == 200) {
                        responseBody = httpResHourly.d();
                        if (responseBody != null) {
                            // The variable named for the daily text is reused here to hold the
                            // hourly text.
                            temp_url_daily = responseBody.z();
                            request.setHourly(WeatherParser.parseHourly(temp_url_daily));
                        }
                    } else {
                        httpResHourly.close();
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(getClass().getSimpleName(), e);
            } finally {
                if (responseBody != null) {
                    try {
                        responseBody.close();
                    } catch (Exception e) {
                        ErrorLogger.log(WeatherTask.class.getSimpleName(), e);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object aObject) {
            ActivityGetWeatherForecast activity = activityRef.get();
            // Data counts as missing only when both lists are null or empty; one filled list is
            // enough to store the request.
            if ( (request.getDaily() == null || request.getDaily().isEmpty()) &&
                    (request.getHourly() == null || request.getHourly().isEmpty()) ) {
                if (!activity.isFinishing()) {
                    e_2.e(activity, activity.getString(R.string.no_data_available) + " " + activity.getString(R.string.msg_pls_try_again), 1).show();
                }
            }
            else {
                WeatherResultStore.getInstance().store(request);
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
