/*
 * Runs as a WorkManager task that counts earthquakes dated today that are newer than the last one
 * seen, and posts a notification when that count is above zero. The "eq_alert_loc" preference
 * picks the source: a Philippines page parsed as HTML, with entries identified by image, or a
 * world GeoJSON feed found at construction, with entries identified by id. Each branch saves its
 * first entry's identifier as the next marker and stops counting at the previous marker.
 */
package org.evdavan.phivolcs.lib.scheduler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Date;

import app.earthquake.LocalEarthquakeFragment;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.ui.ActivityAlertView;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DateUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.PreferenceUtils;

import app.resources.StringIds2;

import app.quake.Bulletin;
import app.quake.Earthquake;

import app.data.EarthquakeHtmlParser;
import app.data.EarthquakeGeoJsonParser;

import app.http.HttpUtils;

public class EarthquakeCheckWorker extends Worker
{
    /**
     * Set by loadWorldUrl from the constructor; stays null if the links JSON has no matching entry
     * or fails to parse.
     */
    private String worldUrl;

    public EarthquakeCheckWorker(Context context, WorkerParameters workerParams)
    {
        super(context, workerParams);

        loadWorldUrl();
    }

    /**
     * Looks in the "world" array under "earthquake" for the entry coded "earthquake_usgs_2_5",
     * compared ignoring case, and keeps only the first match's request URL.
     */
    private void loadWorldUrl()
    {
        try
        {
            JSONObject json = new JSONObject(FragmentUtils.getLinks());

            JSONObject earthquake = json.getJSONObject("earthquake");

            JSONArray links = earthquake.getJSONArray("world");

            for (int i=0;i<links.length();i++)
            {
                JSONObject link = links.getJSONObject(i);

                if (link.getString("code").equalsIgnoreCase("earthquake_usgs_2_5"))
                {
                    JSONObject request = link.getJSONObject("request");

                    worldUrl = request.getString("url");

                    break;
                }
            }

        } catch (Exception e)
        {
            Logs.logError(getClass().getSimpleName(),e);
        }
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        Context context = getApplicationContext();

        String alert_loc = PreferenceUtils.getString(context, "eq_alert_loc",
                context.getString(StringIds2.philippines));

        boolean showIndicator = false;
        int ctr = 0;

        Date today = new Date(System.currentTimeMillis());

        // A substring check, so any stored location containing the localized Philippines string
        // takes this branch; that string is also the default.
        if (alert_loc.contains(context.getResources().getString(StringIds2.philippines)))
        {
            String alert_filter = PreferenceUtils.getString(context, "eq_alert_filter",
                    context.getResources().getString(StringIds2.all));

            // The "all" choice becomes null, meaning no filter; any other value keeps only digits,
            // dots and commas, so "4.0 and above" becomes "4.0".
            if (alert_filter.equals(context.getResources().getString(StringIds2.all)))
                alert_filter = null;
            else
                alert_filter = alert_filter.replaceAll("[^\\d.,]+","");

            String lastEQPhil = PreferenceUtils.getString(context, "last_viewed_eq_loc","");

            String remoteUrl = LocalEarthquakeFragment.findPhivolcsUrl(context);

            String html = HttpUtils.getHttpRequest(remoteUrl);

            // An empty marker means nothing has been seen yet: this run only records the newest
            // entry and posts nothing. Only the Philippines branch sets this guard.
            showIndicator = lastEQPhil.length() == 0;

            Logs.logInfo(getClass().getSimpleName(),"lastEQPhil = " + lastEQPhil);

            if (html != null)
            {
                ArrayList<Bulletin> earthquakes = EarthquakeHtmlParser.filterEarthquakes(html, 0,0, new Date(), alert_filter);

                for (int i=0;i<earthquakes.size();i++)
                {
                    Bulletin d = earthquakes.get(i);

                    // The list is taken as newest first; its first entry becomes the next run's
                    // marker even when it equals the old one and the loop stops at once.
                    if (i == 0)
                    {
                        PreferenceUtils.putString(context, "last_viewed_eq_loc",(earthquakes.get(0)).getImage());
                    }

                    // If the old marker is no longer in the list, every listed entry is checked.
                    if (lastEQPhil.equals(d.getImage()))
                    {
                        //we have reached to last earthquake
                        break;
                    } else
                    {
                        // Only entries whose start date string equals today formatted as "dd MMM
                        // yyyy" in the default locale are counted; newer entries from earlier days
                        // are passed over.
                        if (d.getStartDate().equals(DateUtils.formatDate(today, "dd MMM yyyy")))
                            ctr++;
                    }
                }

            }
        }
        else
        {
            String lastEQWorld = PreferenceUtils.getString(context, "last_viewed_eq_world","");

            String remoteUrl = worldUrl;

            String jsonWorld = HttpUtils.getHttpRequest(remoteUrl);

            if (jsonWorld != null)
            {
                // Same filter rule as the Philippines branch, read only once the feed has
                // downloaded.
                String alert_filter = PreferenceUtils.getString(context, "eq_alert_filter",
                        context.getResources().getString(StringIds2.all));

                if (!alert_filter.equals(context.getResources().getString(StringIds2.all)))
                    alert_filter = alert_filter.replaceAll("[^\\d.,]+","");
                else
                    alert_filter = null;

                ArrayList<Earthquake> earthquakes = EarthquakeGeoJsonParser.parseFeaturesFiltered(jsonWorld, 0, -1, new Date(), alert_filter);

                for (int i=0;i<earthquakes.size();i++)
                {
                    Earthquake d = earthquakes.get(i);

                    // Same marker scheme, keyed on the feature id; with no earlier marker this
                    // branch still counts, so it can notify on its first run.
                    if (i == 0)
                        PreferenceUtils.putString(context, "last_viewed_eq_world",(earthquakes.get(0)).getId());

                    if (lastEQWorld.equals(d.getId()))
                        //we have reached to last earthquake
                        break;
                    else
                    {
                        if (d.getDate().equals(DateUtils.formatDate(today, "dd MMM yyyy")))
                            ctr++;
                    }
                }
            }
        }

        // Example: marker X and list [A, B, X, C], with A dated today and B earlier, give ctr 1
        // and one notification; a list starting with X gives ctr 0 and none.
        if (!showIndicator && ctr>0)
        {
            Logs.logInfo(getClass().getSimpleName(),"onPostExecute(): ctr: 0");

            // FLAG_IMMUTABLE needs API 23; older devices fall back to FLAG_ONE_SHOT.
            int pendingInt = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_ONE_SHOT;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            {
                // Without a NotificationManager the run ends as a failure, but the markers saved
                // above stay, so these quakes are not counted again.
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                if (notificationManager == null)
                    return ListenableWorker.Result.failure();
                else
                {
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel("default");

                    if (notificationChannel == null)
                    {
                        notificationChannel = new NotificationChannel("default", "PH Weather & Earthquake Updates", NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.setDescription("PH Weather & Earthquake Updates Channel");
                    }

                    notificationManager.createNotificationChannel(notificationChannel);
                }

            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"default")
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(context.getResources().getString(StringIds2.notify_title))
                    .setContentText(context.getResources().getString(StringIds2.notify_message))
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            Intent notifyIntent = new Intent(context, ActivityAlertView.class);
            notifyIntent.putExtra("type","earthquake");
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent,pendingInt);
            builder.setContentIntent(notifyPendingIntent);

            Notification _notify = builder.build();
            _notify.flags |= Notification.FLAG_AUTO_CANCEL; //auto dismiss on click

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 is shared with the cyclone worker, so either alert replaces the other.
            if (notificationManager!=null)
                notificationManager.notify(0, _notify);

        }

        // Indicate whether the task finished successfully with the Result
        return ListenableWorker.Result.success();
    }
}
