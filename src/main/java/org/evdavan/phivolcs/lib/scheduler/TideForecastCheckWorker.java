/*
 * Refreshes the stored tide tables of each tide city in the weather database, both as a
 * WorkManager task and through a static entry point. The forecast URL template comes from the
 * links JSON. Each city's URL id replaces "[city_url_id]", the page is parsed into at most
 * "tide_forecast_max_days" days using two remote-config CSS selectors, and the city is saved with
 * a new last-updated time. Both static methods are synchronized on the class, so two passes never
 * overlap.
 */
package org.evdavan.phivolcs.lib.scheduler;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import bg.RouteEntry;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.util.DateUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.PreferenceUtils;

import app.data.TableParser;

import weather.db.WeatherDatabase;

import app.http.HttpUtils;

import services.RemoteConfigHelper;

public class TideForecastCheckWorker extends Worker
{
    public TideForecastCheckWorker(Context context, WorkerParameters workerParams)
    {
        super(context, workerParams);
    }

    /**
     * True when the last update falls on a day other than today, by DateUtils' day difference;
     * zero means the city was already refreshed today.
     */
    private static synchronized boolean isInNeedOfUpdate(RouteEntry city)
    {
        Date today = new Date(System.currentTimeMillis());

        long diff = DateUtils.safeDayDifference(city.getLastUpdated(), today);

        Logs.logInfo(TideForecastCheckWorker.class.getSimpleName(), "isInNeedOfUpdate(): diff: " + diff);

        return diff != 0;
    }

    /**
     * With checkIfUpdate false every city is fetched; with true, only those not updated today. A
     * null context, no cities or no URL ends the call before any request.
     */
    public static synchronized void updateForecasts(Context context, boolean checkIfUpdate)
    {
        if (context==null)
            return;

        List<RouteEntry> cities = WeatherDatabase.getInstance(context).getTideCities();

        if (cities == null || cities.isEmpty())
            return;

        // Defaults to 5 days when the preference was never set.
        int max_days = PreferenceUtils.getInt(context, "tide_forecast_max_days",5);

        String url_forecast = null;

        try
        {
            JSONObject json = new JSONObject(FragmentUtils.getLinks());

            JSONObject forecast = json.getJSONObject("tide_forecast");

            url_forecast = forecast.getString("url_forecast");

        } catch (Exception e)
        {
            Logs.logError(TideForecastCheckWorker.class.getSimpleName(),e);
        }

        if (url_forecast == null)
            return;

        for (RouteEntry city : cities)
        {
            boolean isUpdate;

            if (!checkIfUpdate)
                isUpdate = true;
            else
                isUpdate = isInNeedOfUpdate(city);

            if (!isUpdate)
                continue;

            String html = HttpUtils.getHttpRequest(url_forecast.replace("[city_url_id]",city.getUrlId()));

            if (html != null)
            {
                // Tables are replaced only when the page downloaded; after a failed request the
                // city keeps its old tables and timestamp, so a later checked run tries it again.
                city.getTideTables().clear();

                city.setTideTables(TableParser.parseTideTables(html,max_days,
                        RemoteConfigHelper.getString("tide_forecast_today_css"),
                        RemoteConfigHelper.getString("tide_forecast_other_css")));

                city.setLastUpdated(new Date(System.currentTimeMillis()));

                WeatherDatabase.getInstance(context).saveTideCity(city,false);
            }

            try
            {
                // One-second pause after every city, including failed ones and the last. An
                // interruption is logged, the flag is restored and the remaining cities are skipped.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e)
            {
                Logs.logError(TideForecastCheckWorker.class.getSimpleName(),e);
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        Context context = getApplicationContext();

        // True limits the scheduled run to cities not yet refreshed today.
        updateForecasts(context,true);

        return ListenableWorker.Result.success();
    }
}
