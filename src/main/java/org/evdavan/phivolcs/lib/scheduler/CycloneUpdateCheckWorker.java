/*
 * Runs as a WorkManager task that fetches a cyclone feed, reduces it to a pipe-joined string of
 * bulletin keys and compares those keys with the string saved under "cyclone_alert_last". At the
 * first key missing from the saved string, it saves the new string, makes sure the "default"
 * channel exists on Android O and later, and posts one high-priority notification that opens
 * ActivityAlertView with type "cyclone". The saved string is the only state kept between runs.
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
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.ui.ActivityAlertView;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.PreferenceUtils;

import app.resources.StringIds2;

import app.data.CycloneParser;

import app.model.CycloneBulletin;

import app.http.HttpUtils;

public class CycloneUpdateCheckWorker extends Worker
{

    public CycloneUpdateCheckWorker(Context context, WorkerParameters workerParams)
    {
        super(context, workerParams);

    }

    /**
     * Walks the "cyclone_update" array of the links JSON and returns the request URL of the first
     * entry whose code is exactly "pagasa". It returns an empty string when no entry matches or
     * when any lookup or parse throws; the error is logged, not rethrown.
     */
    private String getCycloneUpdateUrl(Context context)
    {
        try
        {
            JSONObject json = new JSONObject(FragmentUtils.getLinks());

            JSONArray links = json.getJSONArray("cyclone_update");

            for (int i=0;i<links.length();i++)
            {
                JSONObject link = links.getJSONObject(i);

                if (link.getString("code").equals("pagasa"))
                {
                    JSONObject request = link.getJSONObject("request");

                    return request.getString("url");
                }
            }

        } catch (Exception e)
        {
            Logs.logError(getClass().getSimpleName(),e);
        }

        return "";
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        Context context = getApplicationContext();

        // Empty on the first run, so any non-empty key fetched then counts as new and triggers a
        // notification.
        String cycloneLastID = PreferenceUtils.getString(context, "cyclone_alert_last","");

        String html = HttpUtils.postHttpRequest(getCycloneUpdateUrl(context)
                , null);

        LinkedHashMap<String, ArrayList<CycloneBulletin>> data = CycloneParser.parseCycloneResult(html);

        // html now holds the joined keys, and this same string is what gets saved below, so the
        // stored value and the fetched keys share one format.
        html = CycloneParser.joinCycloneKeys(data);

        // Example: "A|B" gives {"A","B"}, a string without a pipe gives a one-element array, and
        // an empty result gives {""}, which the length check skips.
        String[] cyclones = html.contains("|") ? html.split("\\|") : new String[]{html};

        for (String cycloneID : cyclones)
        {
            if (cycloneID.length()==0)
                continue;

            // A key counts as seen if it equals one of the keys in the stored joined string.
            if (!Arrays.asList(cycloneLastID.split("\\|")).contains(cycloneID))
            {
                // The whole current string replaces the saved one, so keys that left the feed are
                // forgotten. It is written before the notification is built, so an early failure
                // return below still leaves these keys marked as seen.
                PreferenceUtils.putString(context, "cyclone_alert_last",html);

                // FLAG_IMMUTABLE exists only from API 23; older devices get FLAG_ONE_SHOT instead.
                int pendingInt = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_ONE_SHOT;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    if (notificationManager == null)
                        return ListenableWorker.Result.failure();
                    else
                    {
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("default");

                        // A channel is built only when none exists, so an existing one is
                        // registered again as it is rather than replaced with new settings.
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
                        .setContentTitle(context.getResources().getString(StringIds2.notify_cyclone_title))
                        .setContentText(context.getResources().getString(StringIds2.notify_cyclone_message))
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_MAX);

                Intent notifyIntent = new Intent(context, ActivityAlertView.class);
                notifyIntent.putExtra("type","cyclone");
                // UPDATE_CURRENT: an earlier intent for this screen (request code 0, e.g. an
                // earthquake alert's) would otherwise keep its own "type" extra.
                PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent,pendingInt | PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(notifyPendingIntent);

                Notification _notify = builder.build();
                _notify.flags |= Notification.FLAG_AUTO_CANCEL; //auto dismiss on click

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The earthquake worker also posts under id 0, so a new alert replaces whichever
                // of the two was shown last.
                if (notificationManager!=null)
                    notificationManager.notify(0, _notify);

                // One notification per run, however many new keys were found.
                break;
            }
        }

        return ListenableWorker.Result.success();
    }
}
