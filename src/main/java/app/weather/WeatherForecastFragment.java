/*
 * Fetches a multi-day rainfall and temperature forecast for one city and shows it. initData reads
 * the request method, URL template, headers and body values from a JSON config into
 * requestBuilder. onViewCreated reads the city arguments and starts loadForecast once.
 * ForecastTask formats the URL with the city id, runs the request and parses the body into
 * `forecastDays`. It reports success through `responseBody`. onPostExecute then calls showForecast
 * or shows a toast. showForecast fills today's panel from the first day, a horizontal list with
 * one item per day, and a line chart built by buildRainfallChart.
 */
package app.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.data.Set;
import com.anychart.enums.Anchor;
import com.anychart.enums.MarkerType;
import com.anychart.enums.TooltipPositionMode;

import app.data.RainfallParser;
import app.fragments.BaseFragment;
import app.http.HttpUtils;
import app.icons.IconDrawable;
import app.icons.IconIds;
import zf.LongTextRecord;
import app.model2.TaggedRecord;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.util.DateUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;
import app.util.UiStyles;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class WeatherForecastFragment extends BaseFragment {
	/**
	 * LongTextRecord days from RainfallParser, with the first treated as today. The background
	 * task writes it, and the main thread reads it after onPostExecute.
	 */
	private List forecastDays;
	/**
	 * Built by initData. Symbol holds the URL template, note holds the method, extras hold the
	 * headers and attributes hold the data fields.
	 */
	private TaggedRecord requestBuilder;
	private Future forecastFuture;
	private ForecastTask forecastTask;
	/**
	 * Inflated once in onCreateView and placed into the content frame by each showForecast call.
	 */
	private NestedScrollView forecastContent;

	/**
	 * Both chart series use one data set. Each point's x label is the issue time (eleventh field)
	 * plus count − 1 days, so count 1 is the issue day and count 3 is two days later.
	 */
	private void buildRainfallChart() {
		final var cartesian = AnyChart.line();
		cartesian.animation(true);
		cartesian.padding(10D, 20D, 5D, 20D);
		cartesian.crosshair().enabled(true).yLabel(true).yStroke(null, null, null, null, null);
		cartesian.tooltip().positionMode(TooltipPositionMode.POINT);
		final var cartesianLine = cartesian.xAxis(0).labels();
		cartesianLine.padding(15D, 15D, 15D, 15D);
		final var dataArr = new ArrayList();
		for (final Object item : forecastDays) {
			final var forecastDay = (LongTextRecord) item;
			final var date1 = DateUtils.parseDateWithPattern(forecastDay.getEleventh(), "MMM d, yyyy H:mm a");
			final var t1 = DateUtils.addDays(date1, forecastDay.getCount() - 1);
			// Rainfall (second field) and temperature (fifth field) must be numbers, whole or
			// decimal. Anything else makes Double.parseDouble throw out of this method.
			dataArr.add(new RainfallEntry(DateUtils.formatDate(t1, "EEE MM/dd"), Double.parseDouble(forecastDay.getSecond()), Double.parseDouble(forecastDay.getFifth())));
		}
		final var set = Set.instantiate();
		set.data(dataArr);
		// 'value' holds rainfall and 'value2' holds temperature, both set by RainfallEntry.
		final var seriesMapping1 = set.mapAs("{ x: 'x', value: 'value' }");
		final var series1 = cartesian.line(seriesMapping1);
		series1.name(getString(StringIds2.rainfall) + " mm");
		series1.hovered().markers().enabled(true).type(MarkerType.CIRCLE).size(4D);
		series1.tooltip().position("right").anchor(Anchor.LEFT_CENTER).offsetX(5D).offsetY(5D);
		final var seriesMapping2 = set.mapAs("{ x: 'x', value: 'value2' }");
		final var series2 = cartesian.line(seriesMapping2);
		series2.name(getString(StringIds2.temperature));
		series2.hovered().markers().enabled(true).type(MarkerType.CIRCLE).size(4D);
		series2.tooltip().position("right").anchor(Anchor.LEFT_CENTER).offsetX(5D).offsetY(5D);
		cartesian.legend().enabled(true);
		cartesian.legend().fontSize(13D);
		((AnyChartView) rootView.findViewById(ViewIds.chart)).setChart(cartesian);
	}

	private void loadForecast(final String location, final String cityId) {
		// Cancels a running fetch first, so only the latest task writes forecastDays and redraws.
		// A task that has already finished is simply replaced.
		if ((forecastTask != null) && (forecastTask.getStatus() == BackgroundTask.RUNNING)) getTaskRunner().cancel(forecastFuture, forecastTask);
		forecastTask = new ForecastTask(this, location, cityId);
		forecastFuture = getTaskRunner().submit(forecastTask);
	}

	/**
	 * Pull-to-refresh enters here and fetches again with the same location and id.
	 */
	private void refreshForecast(final String location1, final String cityId) {
		loadForecast(location1, cityId);
	}

	/**
	 * Returns the horizontal day list to its first item.
	 */
	private static void scrollToTop(final RecyclerView forecastList) {
		final var scrollManager = forecastList.getLayoutManager();
		if (scrollManager != null) scrollManager.scrollToPosition(0);
	}

	private void showForecast(final String location) {
		final var logo = (ImageView) rootView.findViewById(ViewIds.logo);
		// The umbrella logo stays only while there are no days to show.
		if (logo != null) logo.setVisibility(((forecastDays == null) || forecastDays.isEmpty()) ? View.VISIBLE : View.GONE);
		if ((forecastDays == null) || forecastDays.isEmpty()) return;
		final var emptyView = rootView.findViewById(ViewIds.emptyView);
		// forecastDays is non-null past the return above, so both checks below give GONE. The
		// empty view is visible but its animation and message are hidden.
		emptyView.setVisibility(View.VISIBLE);
		((LottieAnimationView) emptyView.findViewById(ViewIds.list_view_empty_image)).setVisibility(forecastDays == null ? View.VISIBLE : View.GONE);
		((TextView) emptyView.findViewById(ViewIds.list_view_empty_error)).setVisibility(forecastDays == null ? View.VISIBLE : View.GONE);
		final var contentFrame = (FrameLayout) rootView.findViewById(ViewIds.content);
		// forecastContent is reused on every refresh. Removing the old children first keeps the
		// frame from adding a view that already has a parent, which Android rejects with an
		// exception.
		contentFrame.removeAllViews();
		contentFrame.addView(forecastContent);
		// Today's panel below reads min, max and mean temperature, humidity, wind and issue time
		// from this first record.
		final var forecastToday = (LongTextRecord) forecastDays.get(0);
		final var todayView = (LinearLayoutCompat) forecastContent.findViewById(ViewIds.container);
		((TextView) todayView.findViewById(ViewIds.location)).setText(location);
		((TextView) todayView.findViewById(ViewIds.temp_mean)).setText(MessageFormat.format("{0}°C", forecastToday.getFifth()));
		((TextView) todayView.findViewById(ViewIds.temp_min_max)).setText(MessageFormat.format("{0} {1}°C / {2} {3}°C", getString(StringIds2.min).toUpperCase(), forecastToday.getThird(), getString(StringIds2.max).toUpperCase(), forecastToday.getFourth()));
		((TextView) todayView.findViewById(ViewIds.issue_date)).setText(MessageFormat.format("{0} {1}", getString(StringIds2.issued_on), forecastToday.getEleventh()));
		((TextView) todayView.findViewById(ViewIds.main_cloudy)).setText(ResourceUtils.fromHtmlText(getString(StringIds2.forecast) + "<br/>" + forecastToday.getEighth()));
		((TextView) todayView.findViewById(ViewIds.main_relative_humidity)).setText(ResourceUtils.fromHtmlText(getString(StringIds2.relative_humidity) + "<br/>" + forecastToday.getSixth() + "%"));
		((TextView) todayView.findViewById(ViewIds.main_wind)).setText(ResourceUtils.fromHtmlText(MessageFormat.format("{0}<br/>{1}mps {2}", getString(StringIds2.wind), forecastToday.getSeventh(), forecastToday.getTenth())));
		final var hLayoutManager = new LinearLayoutManager(getActivity());
		// Days scroll sideways, one item per record.
		hLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		final var forecastList = (RecyclerView) rootView.findViewById(ViewIds.hourForecast);
		forecastList.setHasFixedSize(false);
		forecastList.setLayoutManager(hLayoutManager);
		forecastList.setItemAnimator(new DefaultItemAnimator());
		forecastList.setAdapter(new ForecastAdapter(requireContext(), forecastDays, LayoutIds.rainfall_temp_10_day_forecast_item));
		// Posted so the scroll runs after the new adapter has been laid out.
		forecastList.post(() -> scrollToTop(forecastList));
		// Runs after the list and uses the same forecastDays.
		buildRainfallChart();
	}

	@Override
	protected void initData() {
		try {
			final var json = new JSONObject(FragmentUtils.getLinks());
			final var json_payong = json.getJSONObject("payong");
			final var json_10Day = json_payong.getJSONObject("10_day");
			final var json_request = json_10Day.getJSONObject("request");
			requestBuilder = new TaggedRecord();
			requestBuilder.setNote(json_request.getString("method"));
			requestBuilder.setSymbol(json_request.getString("url"));
			// "headers" is optional, and each entry is an object with "param" and "value".
			if (json_request.has("headers")) {
				final var json_headers = json_request.getJSONArray("headers");
				for (int i = 0; i < json_headers.length(); i++) {
					final var json_object = json_headers.getJSONObject(i);
					requestBuilder.putExtra(json_object.getString("param"), json_object.getString("value"));
				}
			}
			// Each object in "data" can hold several keys, and every key-value pair becomes a
			// request attribute.
			if (json_request.has("data")) {
				final var json_data_values = json_request.getJSONArray("data");
				for (int i = 0; i < json_data_values.length(); i++) {
					final var json_object = json_data_values.getJSONObject(i);
					final var keys_iter = json_object.keys();
					while (keys_iter.hasNext()) {
						final var key = keys_iter.next();
						requestBuilder.putAttribute(key, json_object.getString(key));
					}
				}
			}
		} catch (final Exception e) {
			Logs.logError(getClass().getSimpleName(), e);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.content_with_progress, container, false);
		// Inflated without attaching, using the decor view only for layout params. showForecast
		// adds it to the content frame later.
		forecastContent = (NestedScrollView) getLayoutInflater().inflate(LayoutIds.rainfall_temp_10_day_forecast, (ViewGroup) requireActivity().getWindow().getDecorView(), false);
		return rootView;
	}

	@Override
	public void onDetach() {
		// A fetch still running when the fragment detaches is cancelled, so its callbacks do not
		// touch the old views.
		if ((forecastTask != null) && (forecastTask.getStatus() == BackgroundTask.RUNNING)) getTaskRunner().cancel(forecastFuture, forecastTask);
		super.onDetach();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((ProgressBar) rootView.findViewById(ViewIds.progressbar)).setVisibility(View.GONE);
		final var location = requireArguments().getString("location", "");
		final var cityId = requireArguments().getString("cityid", "");
		final var swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_refresh);
		// Pull-to-refresh fetches again with the same location and id.
		swipeRefresh.setOnRefreshListener(() -> refreshForecast(location, cityId));
		UiStyles.applyRefreshColors(swipeRefresh);
		final IconDrawable icon = ImageUtils.createIconDrawable(getActivity(), IconIds.umbrella_solid, true, false, 40, "#646464");
		final var imageView = (ImageView) rootView.findViewById(ViewIds.logo);
		imageView.setImageDrawable(icon);
		// Arguments stay with the fragment when its view is rebuilt. Removing "new" keeps the
		// automatic fetch to the first onViewCreated.
		if (requireArguments().containsKey("new")) {
			requireArguments().remove("new");
			loadForecast(location, cityId);
		}
	}

	private static class ForecastTask extends BackgroundTask {
		/**
		 * A weak reference, so the task does not keep the fragment alive. Each callback returns
		 * early once it has been cleared.
		 */
		private final WeakReference fragmentRef;
		private final String location;
		private final String cityId;
		/**
		 * Also acts as the success flag. It stays null or empty after a failed request, an empty
		 * body or a parse failure, and onPostExecute checks it.
		 */
		private String responseBody;

		ForecastTask(final WeatherForecastFragment fragment, final String location, final String cityId) {
			fragmentRef = new WeakReference(fragment);
			this.location = location;
			this.cityId = cityId;
		}

		@Override
		protected Object doInBackground() {
			final var fragment = (WeatherForecastFragment) fragmentRef.get();
			if (fragment == null) return null;
			try {
				// MessageFormat puts cityId in the template's {0}. Single quotes in the template
				// act as MessageFormat quote characters.
				final var url = MessageFormat.format(fragment.requestBuilder.getSymbol(), cityId);
				responseBody = HttpUtils.execute(fragment.requestBuilder, url);
				// An empty body returns early with responseBody empty, which onPostExecute treats
				// as no data.
				if (responseBody.length() == 0) return null;
				final var days = RainfallParser.parseRainfallRecords(responseBody);
				// A body that the parser rejects gives no days and counts as a failed fetch.
				if (days.isEmpty()) {
					responseBody = null;
					return null;
				}
				// Set only on success, so after a failure the days already shown are kept.
				fragment.forecastDays = days;
			} catch (final Exception e) {
				Logs.logError(getClass().getSimpleName(), e);
				responseBody = null;
			}
			// The result is not used. Output goes through responseBody and the fragment's
			// forecastDays.
			return null;
		}

		@Override
		protected void onPostExecute(final Object result) {
			final var fragment = (WeatherForecastFragment) fragmentRef.get();
			if (fragment == null) return;
			((ProgressBar) fragment.rootView.findViewById(ViewIds.progressbar)).setVisibility(View.GONE);
			// With no body, or when fetching or parsing failed, the toast is shown and the current
			// content stays. Otherwise the page is redrawn from forecastDays.
			if (TextUtils2.toSafeString(responseBody).length() == 0) {
				// The current content stays on screen, and only the message appears.
				ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_data_available) + ". " + fragment.getString(StringIds2.msg_pls_try_again));
				return;
			}
			fragment.showForecast(location);
		}

		@Override
		protected void onPreExecute() {
			final var fragment = (WeatherForecastFragment) fragmentRef.get();
			if (fragment == null) return;
			final var swipeRefresh = (SwipeRefreshLayout) fragment.rootView.findViewById(ViewIds.swipe_refresh);
			if (swipeRefresh != null) {
				swipeRefresh.setRefreshing(false);
				swipeRefresh.setEnabled(true);
			}
			((ProgressBar) fragment.rootView.findViewById(ViewIds.progressbar)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores the day label as x, rainfall as 'value' and temperature as 'value2', the keys the two
	 * chart mappings read.
	 */
	private static class RainfallEntry extends ValueDataEntry {
		RainfallEntry(final String x_value, final Number rainfall, final Number temperature) {
			super(x_value, rainfall);
			setValue("value2", temperature);
		}
	}

	/**
	 * Shows one row per day from the list passed in, which is the same forecastDays list
	 * showForecast gives it.
	 */
	private static class ForecastAdapter extends RecyclerView.Adapter {
		private final Context context;
		private final List days;
		private final int layoutId;

		ForecastAdapter(final Context context, final List days, final int layoutId) {
			this.context = context;
			this.days = days;
			this.layoutId = layoutId;
		}

		/**
		 * The date label uses the same issue-time-plus-(count − 1)-days rule as the chart. Icon
		 * color follows the "dark_mode" preference, white when it is on and black when it is off
		 * or missing.
		 */
		public void bindDay(final ForecastViewHolder holder, final int position) {
			final var forecast = (LongTextRecord) days.get(position);
			final var date1 = DateUtils.parseDateWithPattern(forecast.getEleventh(), "MMM d, yyyy H:mm a");
			final var isDarkMode = PreferenceUtils.getBoolean(context, "dark_mode", false);
			final int color = isDarkMode ? ColorRes.white : ColorRes.black;
			final var t1 = DateUtils.addDays(date1, forecast.getCount() - 1);
			holder.date.setText(DateUtils.formatDate(t1, "EEE MM/dd"));
			holder.waterLevel.setText(MessageFormat.format("{0}mm", forecast.getSecond()));
			holder.waterLevel.setCompoundDrawablesWithIntrinsicBounds(ImageUtils.createIconDrawable(context, IconIds.umbrella_solid, true, false, 16, color), null, null, null);
			holder.minMaxTemp.setText(MessageFormat.format("{0}°C / {1}°C", forecast.getThird(), forecast.getFourth()));
			holder.minMaxTemp.setCompoundDrawablesWithIntrinsicBounds(ImageUtils.createIconDrawable(context, IconIds.thermometer_empty_solid, true, false, 16, color), null, null, null);
			holder.humidity.setText(MessageFormat.format("{0}%", forecast.getSixth()));
			holder.humidity.setCompoundDrawablesWithIntrinsicBounds(ImageUtils.createIconDrawable(context, IconIds.fill_drip_solid, true, false, 16, color), null, null, null);
			holder.forecast.setText(forecast.getEighth());
			holder.wind.setText(MessageFormat.format("{0}mps", forecast.getSeventh()));
			holder.wind.setCompoundDrawablesWithIntrinsicBounds(ImageUtils.createIconDrawable(context, IconIds.wind_solid, true, false, 16, color), null, null, null);
		}

		@Override
		public ForecastViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			final var view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
			return new ForecastViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return days.size();
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			bindDay((ForecastViewHolder) holder, position);
		}

		/**
		 * Looks up each row's text views once, so bindDay does not search the row again.
		 */
		static class ForecastViewHolder extends RecyclerView.ViewHolder {
			final TextView date;
			final TextView waterLevel;
			final TextView minMaxTemp;
			final TextView humidity;
			final TextView forecast;
			final TextView wind;

			ForecastViewHolder(final View view) {
				super(view);
				date = (TextView) view.findViewById(ViewIds.date);
				waterLevel = (TextView) view.findViewById(ViewIds.water_level);
				minMaxTemp = (TextView) view.findViewById(ViewIds.min_max_temp);
				humidity = (TextView) view.findViewById(ViewIds.relative_humidity);
				forecast = (TextView) view.findViewById(ViewIds.forecast);
				wind = (TextView) view.findViewById(ViewIds.wind);
			}
		}
	}
}
