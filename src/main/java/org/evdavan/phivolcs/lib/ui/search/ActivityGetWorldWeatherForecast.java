/*
 * Fetches daily and hourly weather forecasts for a coordinate passed in the launching intent, then
 * closes. onCreate reads the extras and passes them to startSearch, which builds a CityWeather and
 * submits a WorldWeatherForecastTask to the app's shared task runner. It first cancels any earlier
 * task still running, and onDestroy also cancels a running task. The task loads three request URLs
 * from the links JSON into static fields, sends a unit request, then fetches and parses the daily
 * and hourly pages into the CityWeather. onPostExecute publishes the result on CityEventBus when
 * either list has entries, otherwise shows a toast, and finishes the activity in both cases.
 */
package org.evdavan.phivolcs.lib.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppSession;

import app.data.WeatherParser;

import events.CityEventBus;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.http.HttpUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import model.CityWeather;

import org.json.JSONArray;
import org.json.JSONObject;

import app.resources.LayoutIds;
import app.resources.StringIds2;

import services.RemoteConfigHelper;

import app.tasks.BackgroundTask;
import app.tasks.RequestInterceptor;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.TextUtils2;
import app.util.ToastUtils;

public class ActivityGetWorldWeatherForecast extends AppCompatActivity {
	/**
	 * The latest task and its Future are kept so that a new search or onDestroy can cancel the
	 * task while it is running.
	 */
	private WorldWeatherForecastTask loadTask;
	private Future loadFuture;
	/**
	 * The client is created on the background thread by the first task and then reused by later
	 * tasks of the same activity instance.
	 */
	private OkHttpClient httpClient;
	/**
	 * These URLs are shared by every instance and refreshed by loadWeatherUrls at the start of
	 * each task run. A code that is missing from the links JSON leaves the field at its previous
	 * value, or null if it was never set.
	 */
	private static String setUnitUrl;
	private static String dailyForecastUrl;
	private static String hourlyForecastUrl;
	
	private static class WorldWeatherForecastTask extends BackgroundTask {
		private final WeakReference activityRef;
		private final CityWeather cityWeather;
		/**
		 * The field holds the body being read, first daily and then hourly, so the finally block
		 * can close whichever body was stored last.
		 */
		private ResponseBody responseBody = null;
		
		WorldWeatherForecastTask(ActivityGetWorldWeatherForecast activity, CityWeather cityWeather) {
			activityRef = new WeakReference(activity);
			this.cityWeather = cityWeather;
		}
		
		@Override
		protected Object doInBackground() {
			ActivityGetWorldWeatherForecast activity = (ActivityGetWorldWeatherForecast) activityRef.get();
			
			if(activity.httpClient == null) {
				activity.httpClient = HttpUtils.createClient().addInterceptor(
						new RequestInterceptor()).build();
			}
			
			try {
				// The URLs are reloaded before every run. The unit request is an empty PUT, and
				// the forecast requests go out only when it answers 201.
				loadWeatherUrls(activity);
				Request request = HttpUtils.createRequest(setUnitUrl)
						.addHeader("X-Requested-With", "XMLHttpRequest")
						.put(RequestBody.create(MediaType.parse("json"), new byte[]{})).build();
				Response response = activity.httpClient.newCall(request).execute();
				// The response is closed right away because only its status code is read
				// afterwards.
				response.close();
				
				if(response.code() == 201) {
					// The [latitude], [longitude] and [timestamp] placeholders are filled from the
					// city's coordinates and the current time in milliseconds, so each request URL
					// is distinct.
					Request dailyForecastRequest = HttpUtils.createRequest(dailyForecastUrl.
							replace("[latitude]", String.valueOf(cityWeather.getLatitude())).
							replace("[longitude]", String.valueOf(cityWeather.getLongitude())).
							replace("[timestamp]", String.valueOf(new Date().getTime())))
								.addHeader("X-Requested-With", "XMLHttpRequest")
								.build();
					Response dailyForecastResponse = activity.httpClient.newCall(
							dailyForecastRequest).execute();
					
					if(dailyForecastResponse.code() == 200) {
						responseBody = dailyForecastResponse.body();
						
						if(responseBody != null) {
							// Each key maps to the remote-config string of the same name. The
							// parser receives the map together with the body text, and the parsed
							// list is stored on the CityWeather.
							Map<String, String> conversions = new HashMap();
							conversions.put("my_weather_day_section",
									RemoteConfigHelper.getString("my_weather_day_section"));
							conversions.put("my_weather_night_section",
									RemoteConfigHelper.getString("my_weather_night_section"));
							conversions.put("my_weather_day_date",
									RemoteConfigHelper.getString("my_weather_day_date"));
							conversions.put("my_weather_day_detail",
									RemoteConfigHelper.getString("my_weather_day_detail"));
							conversions.put("my_weather_day_summary",
									RemoteConfigHelper.getString("my_weather_day_summary"));
							conversions.put("my_weather_day_temperature",
									RemoteConfigHelper.getString("my_weather_day_temperature"));
							conversions.put("my_weather_day_icon",
									RemoteConfigHelper.getString("my_weather_day_icon"));
							conversions.put("my_weather_night_date",
									RemoteConfigHelper.getString("my_weather_night_date"));
							conversions.put("my_weather_night_detail",
									RemoteConfigHelper.getString("my_weather_night_detail"));
							conversions.put("my_weather_night_summary",
									RemoteConfigHelper.getString("my_weather_night_summary"));
							conversions.put("my_weather_night_temperature",
									RemoteConfigHelper.getString("my_weather_night_temperature"));
							conversions.put("my_weather_night_icon",
									RemoteConfigHelper.getString("my_weather_night_icon"));
							cityWeather.setDailyForecasts(WeatherParser.parseDailyForecasts(
									responseBody.string(), conversions));
						}
					} else {
						// A daily reply other than 200 is closed and skipped, and the hourly
						// request still runs.
						dailyForecastResponse.close();
					}
					
					// The hourly URL is filled the same way as the daily one, with its own fresh
					// timestamp.
					Request hourlyForecastRequest = HttpUtils.createRequest(hourlyForecastUrl.
							replace("[latitude]", String.valueOf(cityWeather.getLatitude())).
							replace("[longitude]", String.valueOf(cityWeather.getLongitude())).
							replace("[timestamp]", String.valueOf(new Date().getTime())))
								.addHeader("X-Requested-With", "XMLHttpRequest")
								.build();
					Response hourlyForecastResponse = activity.httpClient.newCall(
							hourlyForecastRequest).execute();
					
					// A 200 reply is parsed with its own set of eight hourly keys. Any other
					// status is closed and leaves the hourly list unset.
					if(hourlyForecastResponse.code() == 200) {
						responseBody = hourlyForecastResponse.body();
						
						if(responseBody != null) {
							Map<String, String> conversions = new HashMap();
							conversions.put("my_weather_hour_date",
									RemoteConfigHelper.getString("my_weather_hour_date"));
							conversions.put("my_weather_hour_temperature",
									RemoteConfigHelper.getString("my_weather_hour_temperature"));
							conversions.put("my_weather_hour_feels_like",
									RemoteConfigHelper.getString("my_weather_hour_feels_like"));
							conversions.put("my_weather_hour_description",
									RemoteConfigHelper.getString("my_weather_hour_description"));
							conversions.put("my_weather_hour_icon",
									RemoteConfigHelper.getString("my_weather_hour_icon"));
							conversions.put("my_weather_hour_humidity",
									RemoteConfigHelper.getString("my_weather_hour_humidity"));
							conversions.put("my_weather_hour_wind",
									RemoteConfigHelper.getString("my_weather_hour_wind"));
							conversions.put("my_weather_hour_dew",
									RemoteConfigHelper.getString("my_weather_hour_dew"));
							cityWeather.setHourlyForecasts(WeatherParser.parseHourlyForecasts(
									responseBody.string(), conversions));
						}
					} else {
						hourlyForecastResponse.close();
					}
				}
			} catch(Exception ex) {
				// Any failure is only logged. Forecast lists already set stay on the CityWeather,
				// so a daily result survives a failing hourly request.
				Logs.logError(getClass().getSimpleName(), ex);
			} finally {
				try {
					// Closing is wrapped in its own try so a close error is logged and does not
					// escape the task.
					if(responseBody != null) responseBody.close();
				} catch(Exception ex) {
					Logs.logError(getClass().getSimpleName(), ex);
				}
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			ActivityGetWorldWeatherForecast activity = (ActivityGetWorldWeatherForecast) activityRef.get();
			
			// The result is published when at least one list has entries, so a daily-only or
			// hourly-only result still counts as success.
			if((cityWeather.getDailyForecasts() != null && !cityWeather.getDailyForecasts().isEmpty()) ||
					(cityWeather.getHourlyForecasts() != null && !cityWeather.getHourlyForecasts().isEmpty())) {
				CityEventBus.getInstance().publish(cityWeather);
			} else {
				if(!activity.isFinishing()) {
					// The toast text is two string resources joined by a single space.
					ToastUtils.showToast(activity, activity.getString(
							StringIds2.no_data_available) + " " + activity.getString(
									StringIds2.msg_pls_try_again), 1);
				}
			}
			
			// The activity finishes whether or not data arrived.
			if(!activity.isFinishing()) activity.finish();
		}
	}
	
	private void startSearch(String cityName, String cityProvTerritory, String cityCountry,
			String locationId, double latitude, double longitude, long lastUpdate) {
		// onCreate defaults both coordinates to 0, so 0 is treated as missing. A real latitude or
		// longitude of exactly 0 is rejected as well.
		if(cityName == null || latitude == 0 || longitude == 0) {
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
		
		CityWeather cityWeather = new CityWeather();
		cityWeather.setCity(cityName);
		cityWeather.setTerritory(cityProvTerritory);
		cityWeather.setCountry(cityCountry);
		cityWeather.setLocationId(locationId);
		cityWeather.setLatitude(latitude);
		cityWeather.setLongitude(longitude);
		// The last-update extra is read as epoch milliseconds and is 0 when absent.
		cityWeather.setLastUpdate(new Date(lastUpdate));
		
		// status 1: the previous task is still running
		if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
			AppSession.getInstance().getTaskRunner().
					cancel(loadFuture, loadTask);
		}
		
		loadTask = new WorldWeatherForecastTask(this, cityWeather);
		loadFuture = AppSession.getInstance().getTaskRunner().submit(loadTask);
	}
	
	/**
	 * Scans the my_weather array of the shared links JSON for the entry whose code equals the
	 * provider literal below. Each of its links is matched by code to one of the three static
	 * URLs, and links with other codes are ignored.
	 */
	private static void loadWeatherUrls(Context context) {
		// A null context returns before any field is touched. The context is not otherwise used.
		if(context == null) return;
		
		try {
			JSONArray myWeatherLinks = new JSONObject(FragmentUtils.getLinks()).
					getJSONArray("my_weather");
			
			for(int i = 0; i < myWeatherLinks.length(); i++) {
				JSONObject myWeather = myWeatherLinks.getJSONObject(i);
				
				if(myWeather.getString("code").equals("weatherbug")) {
					JSONArray weatherbugLinks = myWeather.getJSONArray("links");
					
					for(int j = 0; j < weatherbugLinks.length(); j++) {
						JSONObject weatherbugLink = weatherbugLinks.getJSONObject(j);
						// The request object is read before the code is compared, so a link
						// without one throws, ends the scan and leaves any later URLs unchanged.
						JSONObject weatherbugRequest = weatherbugLink.
								getJSONObject("request");
						
						if(weatherbugLink.getString("code").
								equals("weatherbug_set_unit")) {
							setUnitUrl = weatherbugRequest.getString("url");
						} else if(weatherbugLink.getString("code").
								equals("weatherbug_forecast_daily")) {
							dailyForecastUrl = weatherbugRequest.getString("url");
						} else if(weatherbugLink.getString("code").
								equals("weatherbug_forecast_hourly")) {
							hourlyForecastUrl = weatherbugRequest.getString("url");
						}
					}
				}
			}
		} catch(Exception ex) {
			// A JSON error is logged here. The task then continues, using whatever URLs the fields
			// already hold.
			Logs.logError(ActivityGetWorldWeatherForecast.class.getSimpleName(), ex);
		}
	}
	
	// override methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.searching);
		// Only a launch with no action starts a search. Any action closes the screen.
		String action = TextUtils2.toSafeString(getIntent().getAction());
		
		if(action.length() == 0) {
			Intent intent = getIntent();
			
			if(intent != null) {
				startSearch(intent.getStringExtra("city"),
						intent.getStringExtra("territory"),
						intent.getStringExtra("country"),
						intent.getStringExtra("location_id"),
						intent.getDoubleExtra("latitude", 0),
						intent.getDoubleExtra("longitude", 0),
						intent.getLongExtra("last_update", 0));
			}
		} else {
			if(!isFinishing()) finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// A running task is cancelled before the activity is destroyed so it does not deliver its
		// result to a dead screen.
		if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
			AppSession.getInstance().getTaskRunner().
					cancel(loadFuture, loadTask);
		}
		
		super.onDestroy();
	}
}
