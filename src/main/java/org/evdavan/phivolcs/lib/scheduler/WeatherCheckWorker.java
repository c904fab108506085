/*
 * Refreshes stored weather for saved cities by downloading daily and hourly forecasts over HTTP,
 * either from a scheduled WorkManager run (doWork) or on demand for a single city
 * (updateLocation). Both paths first call loadWeatherUrls to fill three static URL fields from the
 * links JSON, then send a PUT to the set-unit URL and go on to the forecast GETs only after a 201
 * reply. Each forecast body is parsed with a key map read from remote config, the city is stamped
 * with the current time, and the result is saved to the database. During scheduled runs,
 * isInNeedOfUpdate skips cities whose last update is on the same day as now and no later than the
 * most recent three-hour checkpoint. The public entry points and isInNeedOfUpdate are static
 * synchronized, and loadWeatherUrls is only called from inside them, so the static URL fields are
 * written and read under the class lock.
 */
package org.evdavan.phivolcs.lib.scheduler;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import services.RemoteConfigHelper;

import weather.db.WeatherDatabase;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.http.HttpUtils;

import app.tasks.RequestInterceptor;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import model.CityWeather;

import org.json.JSONArray;
import org.json.JSONObject;

import app.data.WeatherParser;

import app.util.DateUtils;
import app.util.FragmentUtils;
import app.util.Logs;

public class WeatherCheckWorker  extends Worker {

    /**
     * Set by loadWeatherUrls. A field is assigned only when its link code is found, so a missing
     * entry keeps the previous value, which is null until the first successful load. The two
     * forecast URLs carry [latitude], [longitude] and [timestamp] placeholders that are filled in
     * for each request.
     */
    private static String setUnitUrl, dailyForecastUrl, hourlyForecastUrl;

    public WeatherCheckWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Maps each fixed daily key name to its current remote config value and hands the map to
     * WeatherParser. The map is rebuilt on every call, so every city parsed picks up the latest
     * config values.
     */
    private static Map<String, String> dailyForecastKeys(){
        Map<String, String> keys = new HashMap<>();
        keys.put("my_weather_day_section", RemoteConfigHelper.getString("my_weather_day_section"));
        keys.put("my_weather_night_section", RemoteConfigHelper.getString("my_weather_night_section"));
        keys.put("my_weather_day_date", RemoteConfigHelper.getString("my_weather_day_date"));
        keys.put("my_weather_day_detail", RemoteConfigHelper.getString("my_weather_day_detail"));
        keys.put("my_weather_day_summary", RemoteConfigHelper.getString("my_weather_day_summary"));
        keys.put("my_weather_day_temperature", RemoteConfigHelper.getString("my_weather_day_temperature"));
        keys.put("my_weather_day_icon", RemoteConfigHelper.getString("my_weather_day_icon"));
        keys.put("my_weather_night_date", RemoteConfigHelper.getString("my_weather_night_date"));
        keys.put("my_weather_night_detail", RemoteConfigHelper.getString("my_weather_night_detail"));
        keys.put("my_weather_night_summary", RemoteConfigHelper.getString("my_weather_night_summary"));
        keys.put("my_weather_night_temperature", RemoteConfigHelper.getString("my_weather_night_temperature"));
        keys.put("my_weather_night_icon", RemoteConfigHelper.getString("my_weather_night_icon"));

        return keys;
    }

    /**
     * Same pattern as dailyForecastKeys, with the eight hourly key names.
     */
    private static Map<String, String> hourlyForecastKeys(){
        Map<String, String> keys = new HashMap<>();
        keys.put("my_weather_hour_date", RemoteConfigHelper.getString("my_weather_hour_date"));
        keys.put("my_weather_hour_temperature", RemoteConfigHelper.getString("my_weather_hour_temperature"));
        keys.put("my_weather_hour_feels_like", RemoteConfigHelper.getString("my_weather_hour_feels_like"));
        keys.put("my_weather_hour_description", RemoteConfigHelper.getString("my_weather_hour_description"));
        keys.put("my_weather_hour_icon", RemoteConfigHelper.getString("my_weather_hour_icon"));
        keys.put("my_weather_hour_humidity", RemoteConfigHelper.getString("my_weather_hour_humidity"));
        keys.put("my_weather_hour_wind", RemoteConfigHelper.getString("my_weather_hour_wind"));
        keys.put("my_weather_hour_dew", RemoteConfigHelper.getString("my_weather_hour_dew"));

        return keys;
    }

    /**
     * Returns true when lastUpdate falls on a different day than now. Otherwise it walks today's
     * three-hour checkpoints and returns true as soon as one lies after lastUpdate but not after
     * now. Example: lastUpdate 7:40 AM and now 9:05 AM gives true at the 9:00 checkpoint.
     * lastUpdate 9:10 AM and now 11:00 AM passes no checkpoint and gives false. Being
     * synchronized, it re-enters the lock that updateWeather already holds.
     */
    private static synchronized boolean isInNeedOfUpdate(CityWeather weather){
        Date now = new Date();
        Date lastUpdate = weather.getLastUpdate();

        long diff = DateUtils.safeDayDifference(lastUpdate, now);

        Logs.logInfo(WeatherCheckWorker.class.getSimpleName(), "isInNeedOfUpdate(): diff: " + diff);

        if(diff != 0L){
            return true;
        }

        Logs.logInfo(WeatherCheckWorker.class.getSimpleName(), "now: " + now);
        Logs.logInfo(WeatherCheckWorker.class.getSimpleName(), "lastUpdate: " + lastUpdate);

        // checkpoints every 3 hours: 3, 6, 9, 12 AM, then 3, 6, 9, 12 PM
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, 0);

        int i = 3;

        int am_pm_ctr = 0;
        int iteration;
        for(iteration = 1; iteration < 13; iteration++){
            if(am_pm_ctr == 2){
                break;
            }

            calendar.set(Calendar.HOUR, i);

            // Strict less-than on lastUpdate means an update made exactly at a checkpoint counts
            // as covering it.
            if(lastUpdate.getTime() < calendar.getTime().getTime() && now.getTime() >= calendar.getTime().getTime()){
                return true;
            }

            // After the fourth checkpoint of a half-day, the calendar switches to PM and i is
            // reset to 0, so the += 3 below makes the next checkpoint HOUR 3 again. After the
            // second switch am_pm_ctr reaches 2, and the next iteration (the ninth) breaks, so at
            // most eight checkpoints are tested.
            if(iteration % 4 == 0){
                // switch to PM hours
                am_pm_ctr++;
                calendar.set(Calendar.AM_PM, 1);
                i = 0;
            }

            i += 3;
        }

        return false;
    }

    /**
     * Parses FragmentUtils.getLinks() as JSON, finds each "my_weather" module whose code is
     * "weatherbug", and copies the request URL of each known link code into the matching static
     * field. The context is only checked for null.
     */
    private static void loadWeatherUrls(Context context){
        if(context == null){
            return;
        }

        try {
            JSONObject links_obj = new JSONObject(FragmentUtils.getLinks());
            JSONArray links = links_obj.getJSONArray("my_weather");

            for (int ii = 0; ii < links.length(); ii++) {
                JSONObject module = links.getJSONObject(ii);
                if (module.getString("code").equals("weatherbug")) {
                    JSONArray _links = module.getJSONArray("links");
                    for (int jj = 0; jj < _links.length(); jj++) {
                        JSONObject link = _links.getJSONObject(jj);

                        JSONObject request = link.getJSONObject("request");

                        if(link.getString("code").equals("weatherbug_set_unit")){
                            setUnitUrl = request.getString("url");
                        }
                        else if(link.getString("code").equals("weatherbug_forecast_daily")){
                            dailyForecastUrl = request.getString("url");
                        }
                        else if(link.getString("code").equals("weatherbug_forecast_hourly")){
                            hourlyForecastUrl = request.getString("url");
                        }

                    }
                }
            }
        }
        catch(Exception e){
            Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
        }
    }


    /**
     * Static synchronized, so it shares the class lock with updateLocation and isInNeedOfUpdate.
     * Only one update runs at a time.
     */
    public static synchronized void updateWeather(Context context, boolean checkStatus){
        if(context == null){
            return;
        }

        // The city list is read before any network work, so an empty or null list returns without
        // loading URLs or sending requests.
        WeatherDatabase db = WeatherDatabase.getInstance(context);

        ArrayList<CityWeather> cityWeathers = db.getWeatherbugCities();
        if(cityWeathers == null || cityWeathers.isEmpty()){
            return;
        }

        // URLs are reloaded on every run, so changes to the links JSON take effect at the next
        // update.
        loadWeatherUrls(context);

        OkHttpClient client = null;
        Response response = null;
        ResponseBody body = null;

        for(CityWeather weather : cityWeathers){
            // With checkStatus false every stored city is refreshed, with no regard to
            // checkpoints.
            if(checkStatus && !isInNeedOfUpdate(weather)){
                continue;
            }

            // The client and the unit PUT are set up lazily for the first city that needs an
            // update, so a run where every city is current makes no requests. The PUT is sent once
            // per run. A non-201 reply or an exception ends the whole run, not just this city, and
            // leaves earlier saves in place.
            if(client == null){
                try{
                    CookieManager cookieManager = new CookieManager();
                    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

                    OkHttpClient.Builder httpClient = HttpUtils.createClient();
                    httpClient.addInterceptor(new RequestInterceptor());

                    client = httpClient.build();

                    RequestBody requestBody = RequestBody.create(MediaType.parse("json"), new byte[]{});

                    response = client.newCall(HttpUtils.createRequest(setUnitUrl).
                            addHeader("X-Requested-With", "XMLHttpRequest").
                            put(requestBody).
                            build()).execute();
                    if(response.code() != 201){
                        Logs.logInfo(WeatherCheckWorker.class.getSimpleName(), "Result different for PUT status code: " + response.code());
                        response.close();
                        return;
                    }
                    response.close();
                }
                catch (Exception e){
                    Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
                    return;
                }
            }

            try {
                // Each placeholder is replaced with the city's coordinates and the current epoch
                // milliseconds.
                response = client.newCall(HttpUtils.createRequest(
                        dailyForecastUrl.replace("[latitude]", String.valueOf(weather.getLatitude()))
                                .replace("[longitude]", String.valueOf(weather.getLongitude()))
                                .replace("[timestamp]", String.valueOf(new Date().getTime()))).
                        addHeader("X-Requested-With", "XMLHttpRequest").
                        build()).execute();

                // Only a 200 reply with a body replaces the daily list, which is cleared before
                // the parsed list is set.
                if(response.code() == 200){
                    body = response.body();
                    if(body != null){
                        weather.getDailyForecasts().clear();
                        weather.setDailyForecasts(WeatherParser.parseDailyForecasts(body.string(), dailyForecastKeys()));
                        // Each successful parse stamps the city, which moves it past the current
                        // checkpoint for the next isInNeedOfUpdate check.
                        weather.setLastUpdate(new Date());
                    }
                }
                else{
                    // skip this city without saving when the daily request fails
                    response.close();
                    // Skips the hourly request and the save for this city; the finally block still
                    // runs before the next city.
                    continue;
                }
            }
            catch(Exception e){
                Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
            }
            finally{
                if(body != null){
                    try{
                        body.close();
                    }
                    catch(Exception e){
                        Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
                    }
                }
            }

            try {
                // Waits half a second between the daily and hourly requests. An interrupt restores
                // the thread's interrupt flag and ends the run, which leaves this city unsaved.
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
                Thread.currentThread().interrupt();
                return;
            }

            try {
                response = client.newCall(HttpUtils.createRequest(
                        hourlyForecastUrl.replace("[latitude]", String.valueOf(weather.getLatitude()))
                                .replace("[longitude]", String.valueOf(weather.getLongitude()))
                                .replace("[timestamp]", String.valueOf(new Date().getTime()))).
                        addHeader("X-Requested-With", "XMLHttpRequest").
                        build()).execute();

                if(response.code() == 200){
                    body = response.body();

                    if(body != null){
                        weather.getHourlyForecasts().clear();
                        weather.setHourlyForecasts(WeatherParser.parseHourlyForecasts(body.string(), hourlyForecastKeys()));
                        weather.setLastUpdate(new Date());
                    }
                }
                else{
                    // skip this city without saving when the hourly request fails
                    response.close();
                    continue;
                }
            }
            catch(Exception e){
                Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
            }
            finally{
                if(body != null){
                    try{
                        body.close();
                    }
                    catch(Exception e){
                        Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
                    }
                }
            }

            // Reached only when the hourly reply was 200 or its handling threw. The daily outcome
            // does not block the save, as long as the daily request did not take the continue
            // path.
            db.saveWeatherbugCity(weather, false);

            try {
                // Waits one second between cities. An interrupt ends the run the same way the
                // shorter pause does.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
                Thread.currentThread().interrupt();
                return;
            }
        }
    }


    /**
     * Refreshes one city right away, with no checkpoint test, and returns the same object after
     * updating it in place. It returns null when the context is null or the unit PUT fails. Unlike
     * updateWeather, a non-200 forecast reply does not skip anything: both requests are always
     * tried and the city is always saved.
     */
    public static synchronized CityWeather updateLocation(Context context, CityWeather weather){
        if(context == null){
            return null;
        }

        loadWeatherUrls(context);

        OkHttpClient client;
        Response response;
        ResponseBody body = null;

        try{
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

            OkHttpClient.Builder httpClient = HttpUtils.createClient();
            httpClient.addInterceptor(new RequestInterceptor());

            client = httpClient.build();

            RequestBody requestBody = RequestBody.create(MediaType.parse("json"), new byte[]{});

            response = client.newCall(HttpUtils.createRequest(setUnitUrl).
                    addHeader("X-Requested-With", "XMLHttpRequest").
                    put(requestBody).
                    build()).execute();
            if(response.code() != 201){
                Logs.logInfo(WeatherCheckWorker.class.getSimpleName(), "Result different for PUT status code: " + response.code());
                response.close();
                return null;
            }
            response.close();
        }
        catch (Exception e){
            Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
            return null;
        }

        try {
            response = client.newCall(HttpUtils.createRequest(
                    dailyForecastUrl.replace("[latitude]", String.valueOf(weather.getLatitude()))
                            .replace("[longitude]", String.valueOf(weather.getLongitude()))
                            .replace("[timestamp]", String.valueOf(new Date().getTime()))).
                    addHeader("X-Requested-With", "XMLHttpRequest").
                    build()).execute();

            if(response.code() == 200){
                body = response.body();
                if(body != null){
                    weather.getDailyForecasts().clear();
                    weather.setDailyForecasts(WeatherParser.parseDailyForecasts(body.string(), dailyForecastKeys()));
                    weather.setLastUpdate(new Date());
                }
            }
            else{
                // The response is closed and execution goes on to the hourly request.
                response.close();
            }
        }
        catch(Exception e){
            Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
        }
        finally{
            if(body != null){
                try{
                    body.close();
                }
                catch(Exception e){
                    Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
                }
            }
        }

        try {
            // An interrupt during this pause or the one after the save is logged, and the method
            // carries on to its next step.
            TimeUnit.MILLISECONDS.sleep(500);
        } catch (InterruptedException e) {
            Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
        }

        try {
            response = client.newCall(HttpUtils.createRequest(
                    hourlyForecastUrl.replace("[latitude]", String.valueOf(weather.getLatitude()))
                            .replace("[longitude]", String.valueOf(weather.getLongitude()))
                            .replace("[timestamp]", String.valueOf(new Date().getTime()))).
                    addHeader("X-Requested-With", "XMLHttpRequest").
                    build()).execute();

            if(response.code() == 200){
                body = response.body();

                if(body != null){
                    weather.getHourlyForecasts().clear();
                    weather.setHourlyForecasts(WeatherParser.parseHourlyForecasts(body.string(), hourlyForecastKeys()));
                    weather.setLastUpdate(new Date());
                }
            }
            else{
                response.close();
            }
        }
        catch(Exception e){
            Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
        }
        finally{
            if(body != null){
                try{
                    body.close();
                }
                catch(Exception e){
                    Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
                }
            }
        }

        // The save runs even if both forecast requests failed, so the stored city then keeps
        // whatever forecasts and timestamp the passed object already had.
        WeatherDatabase db = WeatherDatabase.getInstance(context);
        db.saveWeatherbugCity(weather, false);

        try {
            TimeUnit.SECONDS.sleep(1);
        } catch (InterruptedException e) {
            Logs.logError(WeatherCheckWorker.class.getSimpleName(), e);
        }

        return weather;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Passing true limits the scheduled run to cities that isInNeedOfUpdate reports as due.
        updateWeather(getApplicationContext(), true);
        // Reports success whether or not any city was updated, including after the early returns
        // in updateWeather, so WorkManager does not retry this run on account of its result.
        return ListenableWorker.Result.success();
    }
}
