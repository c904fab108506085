/*
 * Looks up a tide forecast for a city named in the launching intent, then closes. onCreate reads
 * the intent extras and passes them to startSearch, which builds a RouteEntry and submits a
 * TideForecastTask to the app's shared task runner. It first cancels any earlier task that is
 * still running, and onDestroy cancels a running task too. On the background thread the task posts
 * a form to a city lookup URL, takes the city id from the final request URL, and fetches and
 * parses that city's tide tables into the entry. onPostExecute publishes the entry through
 * UpdateNotifier or shows a toast, then finishes the activity.
 */
package org.evdavan.phivolcs.lib.ui.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppSession;

import app.data.TableParser;

import events.UpdateNotifier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.http.HttpUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.Future;

import bg.RouteEntry;

import org.json.JSONObject;

import app.resources.LayoutIds;
import app.resources.StringIds2;

import services.RemoteConfigHelper;

import app.tasks.BackgroundTask;
import app.tasks.RequestInterceptor;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.PreferenceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

public class ActivityGetTideForecast extends AppCompatActivity {
	/**
	 * The latest task and its Future are kept together so that a newer search or onDestroy can
	 * cancel the task while it runs.
	 */
	private TideForecastTask loadTask;
	private Future loadFuture;
	/**
	 * The client is built lazily on the background thread the first time a task runs, and later
	 * tasks of this activity instance reuse it.
	 */
	private OkHttpClient httpClient;
	
	private static class TideForecastTask extends BackgroundTask {
		/**
		 * The activity is held weakly so a task that outlives it does not keep it from being
		 * collected.
		 */
		private final WeakReference activityRef;
		private final RouteEntry entry;
		
		TideForecastTask(ActivityGetTideForecast activity, RouteEntry entry) {
			activityRef = new WeakReference(activity);
			this.entry = entry;
		}
		
		@Override
		protected Object doInBackground() {
			ActivityGetTideForecast activity = (ActivityGetTideForecast) activityRef.get();
			
			if(activity.httpClient == null) {
				activity.httpClient = HttpUtils.createClient().addInterceptor(
						new RequestInterceptor()).build();
			}
			
			Response response = null;
			
			try {
				// Both URLs are cached in preferences. If either is empty, both are read again
				// from the tide_forecast object of the shared links JSON and written back, so
				// later runs skip the JSON.
				String tideForecastCityUrl = PreferenceUtils.getString(activity,
						"url.tideforecast.city.catcher", "");
				String tideForecastUrl = PreferenceUtils.getString(activity,
						"url.tideforecast.forecast", "");
				
				if(tideForecastCityUrl.length() == 0 || tideForecastUrl.length() == 0) {
					JSONObject links = new JSONObject(FragmentUtils.getLinks())
							.getJSONObject("tide_forecast");
					tideForecastCityUrl = links.getString("url_city_catcher");
					tideForecastUrl = links.getString("url_forecast");
					PreferenceUtils.putString(activity, "url.tideforecast.city.catcher",
							tideForecastCityUrl);
					PreferenceUtils.putString(activity, "url.tideforecast.forecast",
							tideForecastUrl);
				}
				
				// The lookup is a form POST that carries the entry's query, its location id as
				// text and action=save.
				MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
						.addFormDataPart("query", entry.getQuery())
						.addFormDataPart("loc_id", String.valueOf(entry.getLocationId()))
						.addFormDataPart("action", "save")
						.build();
				Request request = HttpUtils.createRequest(tideForecastCityUrl)
						.addHeader("Content-Type", "application/x-www-form-urlencoded")
						.post(requestBody).build();
				response = activity.httpClient.newCall(request).execute();
				
				if(response.code() == 200) {
					// OkHttp's response.request() is the last request after any redirects. The id
					// is the text after locations/ (10 characters, hence the +10) up to /tides, so
					// a path ending in locations/X/tides gives X. If /tides is absent, indexOf
					// returns -1, substring throws, and the exception is logged below.
					String responseString = response.request().url().toString();
					String cityUrlId = responseString.substring(
							responseString.indexOf("locations/") + 10,
							responseString.indexOf("/tides"));
					entry.setCityUrlId(cityUrlId);
					
					// The [city_url_id] placeholder in the forecast URL is replaced by the id just
					// stored. A null page leaves the entry with no tables.
					String tideTableData = HttpUtils.getHttpRequest(
							tideForecastUrl.replace("[city_url_id]", entry.getCityUrlId()));
					
					if(tideTableData != null) {
						// The number of days parsed comes from a preference and defaults to 5. The
						// parser also receives two remote-config strings.
						int maxDays = PreferenceUtils.getInt(activity,
								"tide_forecast_max_days", 5);
						entry.setTideTables(TableParser.parseTideTables(tideTableData, maxDays,
								RemoteConfigHelper.getString("tide_forecast_today_css"),
								RemoteConfigHelper.getString("tide_forecast_other_css")));
					}
				}
			} catch(Exception ex) {
				// Any failure, whether network, JSON or parsing, is only logged. The entry then
				// has no tables, and onPostExecute reports no result.
				Logs.logError(getClass().getSimpleName(), ex);
			} finally {
				// The lookup response is closed whether or not its body was used.
				if(response != null) response.close();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			ActivityGetTideForecast activity = (ActivityGetTideForecast) activityRef.get();
			
			// Success means a non-null, non-empty tide table list. Anything else gives the
			// no-result toast.
			if(entry.getTideTables() != null && !entry.getTideTables().isEmpty()) {
				UpdateNotifier.getInstance().publish(entry);
			} else {
				if(!activity.isFinishing()) {
					ToastUtils.showLongToast(activity, activity.getString(
							StringIds2.tide_forecast_no_result));
				}
			}
			
			// The activity closes in both outcomes, so it lives only as long as the search.
			if(!activity.isFinishing()) activity.finish();
		}
	}
	
	private void startSearch(String cityName, String cityProvCountry, String cityId,
			long lastUpdate) {
		// A missing city name ends the screen with a no-result toast and starts no task.
		if(cityName == null) {
			try {
				if(!isFinishing()) {
					ToastUtils.showLongToast(this, getResources().getString(
							StringIds2.no_result));
					finish();
				}
			} catch(Exception ex) {
				Logs.logError(getClass().getSimpleName(), ex);
			}
			
			return;
		}
		
		RouteEntry entry = new RouteEntry();
		entry.setCity(cityName);
		entry.setCountry(cityProvCountry);
		entry.setCityId(cityId);
		// The last-update extra is read as epoch milliseconds. When the extra is absent it is 0,
		// which gives the epoch itself.
		entry.setLastUpdate(new Date(lastUpdate));
		
		// status 1: the previous task is still running
		if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
			AppSession.getInstance().getTaskRunner().
					cancel(loadFuture, loadTask);
		}
		
		loadTask = new TideForecastTask(this, entry);
		loadFuture = AppSession.getInstance().getTaskRunner().submit(loadTask);
	}
	
	// override methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.searching);
		// Only a launch with no action starts a search. Any action closes the activity at once.
		String action = TextUtils2.toSafeString(getIntent().getAction());
		
		if(action.length() == 0) {
			Intent intent = getIntent();
			
			if(intent != null) {
				startSearch(intent.getStringExtra("city"),
						intent.getStringExtra("country"),
						intent.getStringExtra("city_id"),
						intent.getLongExtra("last_update", 0));
			}
		} else {
			if(!isFinishing()) finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// A still-running task is cancelled so it does not complete against a destroyed activity.
		if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
			AppSession.getInstance().getTaskRunner().
					cancel(loadFuture, loadTask);
		}
		
		super.onDestroy();
	}
}
