/*
 * Shows a searching screen while it loads a weather forecast for one location, then closes.
 * onCreate reads the location from intent extras and loadForecast submits a ForecastTask on the
 * shared background executor. The task reloads three URLs from the app config into static fields
 * and sends a first request to setUnitUrl. Only when e() on that response returns 201 does it
 * request the daily and then the hourly forecast, parsing each body into the LocationModel.
 * showResult publishes the model to ForecastStore when either forecast list has entries, shows a
 * toast otherwise, and finishes the activity in both cases.
 */
package org.evdavan.phivolcs.lib.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ee.a0_2;
import ee.b0_2;
import ee.c0_2;
import ee.u_2;
import ee.w_2;
import ee.z_2;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import util.AppConfig;
import util.ErrorLogger;
import util.StringUtil;
import util.ToastUtil;

import app.tasks.BackgroundTask;
import common.HttpInterceptor;

import net.HttpUtil;

import org.evdavan.phivolcs.R;
import org.json.JSONArray;
import org.json.JSONObject;

import parser.WeatherParser;

import store.ForecastStore;

import model.LocationModel;

import executor.TaskExecutor;

import resources.StringResources;

public class ActivityGetWeatherForecast extends AppCompatActivity {

    /**
     * These static fields are filled by loadUrls on every task run and read by the task right
     * after. A URL that is missing from the config keeps the value from an earlier run, or stays
     * null.
     */
    private static String setUnitUrl;
    private static String dailyForecastUrl, hourlyForecastUrl;

    /**
     * The task and its future are kept so that onDestroy or a new loadForecast call can cancel a
     * task that is still in progress.
     */
    private ForecastTask forecastTask;
    private Future<?> forecastFuture;

    /**
     * Created lazily on the first task run, then reused by later runs for this activity.
     */
    private w_2 httpClient;

    /**
     * Performs the forecast requests for one LocationModel and writes the results into that model.
     * It holds the activity only weakly, so a closed activity is not kept alive by the task.
     */
    private static class ForecastTask extends BackgroundTask<Object> {

        private final WeakReference<ActivityGetWeatherForecast> activityRef;
        private final LocationModel weatherItem;
        /**
         * Holds the most recently read response body so that the finally block can close it
         * whatever happens.
         */
        private c0_2 responseBody = null;

        ForecastTask
                (
                        ActivityGetWeatherForecast a,
                        LocationModel loc
                ) {
            activityRef = new WeakReference<>(a);
            weatherItem = loc;
        }

        /**
         * Always returns null. Its real output is the daily and hourly forecast stored on
         * weatherItem, which showResult then checks.
         */
        @SuppressWarnings("all")
        @Override
        protected Object fetchForecast() {
            ActivityGetWeatherForecast activity = activityRef.get();

            if (activity.httpClient == null)
                activity.httpClient = HttpUtil.newClientBuilder()
                        .g(new HttpInterceptor())
                        .d();

            try {
                // URLs are read fresh on each run, so config changes take effect on the next
                // forecast load.
                loadUrls(activity);

                // The first request carries the X-Requested-With header and an empty byte array as
                // its body.
                z_2 request = HttpUtil.newRequestBuilder(setUnitUrl)
                        .a("X-Requested-With", "XMLHttpRequest")
                        .g(a0_2.e(u_2.d("json"), new byte[0]))
                        .b();
                b0_2 response = activity.httpClient.a(request).execute();
                // The first response's body is closed at once because it is never read.
                closeBody(response);
                // Any value other than 201 skips both forecast requests. The model then has no
                // forecast data, and showResult shows the no-data toast.
                if (response.e() == 201) {
                    // Takes daily forecast
                    request = HttpUtil.newRequestBuilder(
                            dailyForecastUrl.replace("[latitude]", String.valueOf(weatherItem.getLatitude()))
                                    .replace("[longitude]", String.valueOf(weatherItem.getLongitude()))
                                    .replace("[timestamp]", String.valueOf(new Date().getTime())))
                            .a("X-Requested-With", "XMLHttpRequest")
                            .b();
                    response = activity.httpClient.a(request).execute();
                    // Only on 200 is the body kept and parsed; any other value leaves the daily
                    // forecast unset.
                    if (response.e() == 200) {
                        responseBody = response.a();
                        if (responseBody != null) {
                            // Replace template keys with their values
                            Map<String, String> templatePatterns = new HashMap<>();
                            templatePatterns.put("my_weather_day_section",
                                    StringResources.get("my_weather_day_section"));
                            templatePatterns.put("my_weather_night_section",
                                    StringResources.get("my_weather_night_section"));
                            templatePatterns.put("my_weather_day_date",
                                    StringResources.get("my_weather_day_date"));
                            templatePatterns.put("my_weather_day_detail",
                                    StringResources.get("my_weather_day_detail"));
                            templatePatterns.put("my_weather_day_summary",
                                    StringResources.get("my_weather_day_summary"));
                            templatePatterns.put("my_weather_day_temperature",
                                    StringResources.get("my_weather_day_temperature"));
                            templatePatterns.put("my_weather_day_icon",
                                    StringResources.get("my_weather_day_icon"));
                            templatePatterns.put("my_weather_night_date",
                                    StringResources.get("my_weather_night_date"));
                            templatePatterns.put("my_weather_night_detail",
                                    StringResources.get("my_weather_night_detail"));
                            templatePatterns.put("my_weather_night_summary",
                                    StringResources.get("my_weather_night_summary"));
                            templatePatterns.put("my_weather_night_temperature",
                                    StringResources.get("my_weather_night_temperature"));
                            templatePatterns.put("my_weather_night_icon",
                                    StringResources.get("my_weather_night_icon"));
                            weatherItem.setDailyForecast(WeatherParser.parseDailyForecast(responseBody.u(), templatePatterns));
                        }
                    }
                    // The body is closed before the next request is built.
                    closeBody(response);

                    // Takes hourly forecast
                    request = HttpUtil.newRequestBuilder(
                            hourlyForecastUrl.replace("[latitude]", String.valueOf(weatherItem.getLatitude()))
                                    .replace("[longitude]", String.valueOf(weatherItem.getLongitude()))
                                    .replace("[timestamp]", String.valueOf(new Date().getTime())))
                            .a("X-Requested-With", "XMLHttpRequest")
                            .b();
                    response = activity.httpClient.a(request).execute();
                    // The same rule applies to the hourly response: only 200 leads to parsing.
                    if (response.e() == 200) {
                        responseBody = response.a();
                        if (responseBody != null) {
                            // Replace template keys with their values
                            Map<String, String> templatePatterns = new HashMap<>();
                            templatePatterns.put("my_weather_hour_date",
                                    StringResources.get("my_weather_hour_date"));
                            templatePatterns.put("my_weather_hour_temperature",
                                    StringResources.get("my_weather_hour_temperature"));
                            templatePatterns.put("my_weather_hour_feels_like",
                                    StringResources.get("my_weather_hour_feels_like"));
                            templatePatterns.put("my_weather_hour_description",
                                    StringResources.get("my_weather_hour_description"));
                            templatePatterns.put("my_weather_hour_icon",
                                    StringResources.get("my_weather_hour_icon"));
                            templatePatterns.put("my_weather_hour_humidity",
                                    StringResources.get("my_weather_hour_humidity"));
                            templatePatterns.put("my_weather_hour_wind",
                                    StringResources.get("my_weather_hour_wind"));
                            templatePatterns.put("my_weather_hour_dew",
                                    StringResources.get("my_weather_hour_dew"));
                            weatherItem.setHourlyForecast(WeatherParser.parseHourlyForecast(responseBody.u(), templatePatterns));
                        }
                    }
                    closeBody(response);
                }
            } catch (Exception e) {
                // An exception at any step is logged. Whatever was set on weatherItem before it
                // stays there for showResult.
                ErrorLogger.log(getClass().getSimpleName(), e);
            } finally {
                // Closes the last stored body even when an exception cut the sequence short.
                // Errors from the close are logged, not thrown.
                if (responseBody != null) {
                    try {
                        responseBody.close();
                    } catch (Exception e) {
                        ErrorLogger.log(getClass().getSimpleName(), e);
                    }
                }
            }

            return null;
        }

        /**
         * Closes the body of a response if it has one. Failures are logged rather than thrown, so
         * they cannot break the request sequence.
         */
        private static void closeBody(b0_2 r) {
            try {
                c0_2 body = r.a();
                if (body != null)
                    body.close();
            } catch (Exception e) {
                ErrorLogger.log(ActivityGetWeatherForecast.class.getSimpleName(), e);
            }
        }

        @SuppressWarnings("all")
        @Override
        protected void showResult(Object result) {
            Activity activity = activityRef.get();

            if ((weatherItem.getDailyForecast() != null && !weatherItem.getDailyForecast().isEmpty())
                    || (weatherItem.getHourlyForecast() != null && !weatherItem.getHourlyForecast().isEmpty())) {
                ForecastStore.getInstance().publish(weatherItem);
            } else {
                if (!activity.isFinishing())
                    ToastUtil.showWithDuration(activity, activity.getString(R.string.no_data_available)
                            + " " + activity.getString(R.string.msg_pls_try_again), 1);
            }

            if (!activity.isFinishing())
                activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the searching layout is shown; all results leave the activity, either through
        // ForecastStore or a toast.
        setContentView(R.layout.searching);

        String action = getIntent().getAction();

        // Loading happens only for an intent with no action; any intent with an action closes the
        // activity immediately.
        if (StringUtil.nullToEmpty(action).length() == 0) {
            Intent intent = getIntent();
            if (intent != null) {
                String name = intent.getStringExtra("city");
                String region = intent.getStringExtra("country");
                String slug = intent.getStringExtra("location_id");
                // Missing coordinates default to 0, which loadForecast treats as no location.
                double latitude = intent.getDoubleExtra("latitude", 0D);
                double longitude = intent.getDoubleExtra("longitude", 0D);
                long time = intent.getLongExtra("last_update", 0L);

                loadForecast(name, region, slug, latitude, longitude, time);
            }
        } else {
            if (!ActivityGetWeatherForecast.this.isFinishing())
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // When getStatus() returns 1, the task is cancelled through the shared background
        // executor, using its future.
        if (forecastTask != null && forecastTask.getStatus() == 1) {
            TaskExecutor.getInstance().getBackgroundExecutor().cancel(forecastFuture, forecastTask);
        }
        super.onDestroy();
    }

    /**
     * Needs a non-null name and non-zero latitude and longitude. For example, latitude 14.6 with
     * longitude 0 fails the check: the no-result toast shows and the activity closes.
     */
    private void loadForecast(String name, String region, String slug,
                              double latitude, double longitude, long time) {

        if (name != null && latitude != 0D && longitude != 0D) {
            LocationModel loc = new LocationModel();
            loc.setCity(name);
            loc.setCountry(region);
            loc.setLocationId(slug);
            loc.setLatitude(latitude);
            loc.setLongitude(longitude);
            // A missing last_update extra gives 0, which becomes a Date at epoch zero.
            loc.setLastUpdate(new Date(time));

            // An earlier task with status 1 is cancelled before the new one is submitted, so only
            // one future is tracked.
            if (forecastTask != null && forecastTask.getStatus() == 1) {
                TaskExecutor.getInstance().getBackgroundExecutor().cancel(forecastFuture, forecastTask);
            }

            forecastTask = new ForecastTask(ActivityGetWeatherForecast.this, loc);
            forecastFuture = TaskExecutor.getInstance().getBackgroundExecutor().submit(forecastTask);
        } else {
            try {
                if (!isFinishing()) {
                    ToastUtil.show(ActivityGetWeatherForecast.this
                            , ActivityGetWeatherForecast.this.getResources().getString(
                                    R.string.no_result
                            )
                    );
                    finish();
                }

            } catch (Exception e) {
                ErrorLogger.log(getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Reads the app config, finds the "my_weather" entry with the matching code, and sets the
     * three static URLs from its links by code. Each link's "request" object is read before its
     * code is checked, so a link without one throws and ends the scan; the error is logged. A null
     * context returns at once and leaves the earlier URLs in place.
     */
    private static void loadUrls(Context c) {
        if (c == null)
            return;

        try {
            String appConfigFile = AppConfig.read();

            JSONArray jArray = new JSONObject(appConfigFile).getJSONArray("my_weather");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                if (jObj.getString("code").equals("weatherbug")) {
                    JSONArray jLinks = jObj.getJSONArray("links");
                    JSONObject jLink, jRequest;
                    for (int j = 0; j < jLinks.length(); j++) {
                        jLink = jLinks.getJSONObject(j);
                        jRequest = jLink.getJSONObject("request");
                        if (jLink.getString("code").equals("weatherbug_set_unit")) {
                            setUnitUrl = jRequest.getString("url");
                        } else if (jLink.getString("code").equals("weatherbug_forecast_daily")) {
                            dailyForecastUrl = jRequest.getString("url");
                        } else if (jLink.getString("code").equals("weatherbug_forecast_hourly")) {
                            hourlyForecastUrl = jRequest.getString("url");
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(ActivityGetWeatherForecast.class.getSimpleName(), e);
        }
    }
}
