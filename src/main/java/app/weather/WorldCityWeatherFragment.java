/*
 * Shows the stored weather of one city, chosen by a long id in the fragment arguments. The header
 * holds name, flag, last-update time and today's or tonight's temperature, description and icon,
 * followed by horizontal hourly and daily forecast lists. onViewCreated calls loadCity, which
 * reads the city from WeatherDatabase and passes it to bindCity, and ReloadNotifier callbacks
 * rerun that path on the main thread. The refresh menu item starts a WeatherLoadTask: it shows a
 * loading dialog, fetches fresh data through WeatherCheckWorker off the main thread, writes it
 * into the shared city field, then rebinds. The unit preference is read again on every bind.
 */
package app.weather;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseFragment;
import app.icons.IconIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.util.DateUtils;
import app.util.FormatUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;

import model.CityWeather;
import model.DailyForecast;
import model.HourlyForecast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import services.RemoteConfigHelper;

import app.tasks.BackgroundTask;

import app.events.ReloadNotifier;

import weather.db.WeatherDatabase;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evdavan.phivolcs.lib.scheduler.WeatherCheckWorker;

public class WorldCityWeatherFragment extends BaseFragment implements ReloadNotifier.Listener {
    /**
     * The city currently shown. loadCity sets it, and WeatherLoadTask overwrites it from its
     * background thread before onPostExecute rebinds. It is also the input for the next refresh.
     */
    private CityWeather city;
    /**
     * Future returned by the task runner for the latest refresh, passed together with loadTask
     * when a running refresh is cancelled.
     */
    private Future pendingTask;
    /**
     * Created in WeatherLoadTask.onPreExecute, and dismissed and cleared either in onPostExecute
     * or in onDestroyView.
     */
    private androidx.appcompat.app.AlertDialog loadingDialog;
    /**
     * Kept so onPostExecute can make the refresh item visible again. It stays null until the
     * options menu is created.
     */
    private MenuItem refreshItem;
    private WeatherLoadTask loadTask;

    // Rewrites "around 75F" / "around 24C" in forecast text into the other unit.
    private String convertAroundTemperatures(String source, boolean toFormatInCelsius) {
        // The pattern is built from the target unit. Converting to Celsius matches "around NF",
        // and converting to Fahrenheit matches "around NC". For example, with toFormatInCelsius
        // true, "Low around 75F." yields group 2 "75", which goes through FormatUtils.toCelsius
        // and is written back as "around " + result + "C".
        try {
            // Only plain digits directly after "around " match, so a phrase such as "around -5F"
            // or "around 75.5F" is left as it is. Group 2 holds the digits without the unit
            // letter.
            Pattern p = Pattern.compile(String.format("around ((\\d+)%s)", toFormatInCelsius ? "F" : "C"));
            Matcher m = p.matcher(source);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String tempStr = m.group(2);
                if (tempStr == null) continue;
                String temp = toFormatInCelsius ? FormatUtils.toCelsius(Double.parseDouble(tempStr)) : FormatUtils.toFahrenheit(Double.parseDouble(tempStr));
                m.appendReplacement(sb, "around " + temp + (toFormatInCelsius ? "C" : "F"));
            }
            // Each appendReplacement writes at least "around " into the buffer, so a non-empty
            // buffer means at least one match. With no match the source is returned unchanged and
            // appendTail is skipped.
            if (sb.toString().length() > 0) {
                m.appendTail(sb);
                source = sb.toString();
            }
        } catch (Exception e) {
            return TextUtils2.toSafeString(source);
        }
        return source;
    }

    /**
     * Returns early before onCreateView has set rootView or when the fragment has no arguments.
     * Only onViewCreated passes refresh true, which registers this fragment for reload notices.
     * reload passes false, so the listener is registered once per view and removed in
     * onDestroyView.
     */
    private void loadCity(boolean refresh) {
        if (rootView == null ||
                getArguments() == null) {
            return;
        }
        if (refresh) ReloadNotifier.getInstance().register(this);
        WeatherDatabase db = WeatherDatabase.getInstance(getActivity());
        // The argument key is "city" joined with TextUtils2.capitalizeFirst("id"). A missing
        // argument reads as 0L.
        List<CityWeather> cities = db.getWeatherbugCities(getArguments().getLong("city" + TextUtils2.capitalizeFirst("id"), 0L), true);
        // An empty result leaves both the views and the city field as they were. When several rows
        // match, only the first one is bound.
        if (cities.size() == 0) {
            return;
        }
        CityWeather city = cities.get(0);
        this.city = city;
        bindCity(city);
    }

    /**
     * A null forecast, or one whose day icon is an empty string, counts as night. Any non-empty
     * day icon counts as day.
     */
    private String dayOrNight(DailyForecast forecast) {
        return (forecast != null && forecast.getDayIcon().length() > 0) ? "day" : "night";
    }

    /**
     * Reads the city from the database again without registering the reload listener a second
     * time.
     */
    private void reload() {
        loadCity(false);
    }

    /**
     * Does nothing while the list has no layout manager.
     */
    private static void scrollToTop(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Same behaviour as scrollToTop, used for the daily list.
     */
    private static void scrollToTopDaily(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Fills the header and both lists from one CityWeather, and returns without change for null.
     * It needs rootView set and the fragment attached, because requireActivity throws otherwise.
     * The title is "name, region, country", and an empty region drops its comma: name "Paris",
     * region "" and country "France" give "Paris, France".
     */
    private void bindCity(CityWeather city) {
        if (city == null) return;
        ((TextView) rootView.findViewById(ViewIds.city)).setText(
                String.format("%s, %s", city.getName(),
                        city.getRegion() + (city.getRegion().length() > 0 ? ", " : "") + city.getCountry()));
        ImageView flag = rootView.findViewById(ViewIds.flag);
        // The country name is mapped to an ISO code, which MessageFormat puts into the flag URL
        // template from remote config. When no code is found, a fixed error image URL from remote
        // config is loaded instead.
        String iso = MapUtils.findCountryIso2ByName(city.getCountry());
        Glide.with(requireActivity())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(iso != null
                        ? MessageFormat.format(RemoteConfigHelper.getString("flag_icon_countries_url"), iso)
                        : RemoteConfigHelper.getString("flag_icon_error_url"))
                .into(flag);
        TextView info = rootView.findViewById(ViewIds.lastUpdated);
        // The update time shows abbreviated month, day, year and 12-hour time with AM or PM.
        info.setText(String.format("%s: %s", getString(StringIds2.last_update), DateUtils.formatDate(city.getLastUpdated(), "MMM d, yyyy h:mm a")));
        TextView average = rootView.findViewById(ViewIds.tempAverage);
        TextView desc = rootView.findViewById(ViewIds.description);
        // Temperature, description and update line appear only when DateUtils.safeDayDifference
        // between now and the last update is zero. Otherwise those three views are hidden, but
        // both forecast lists below are still rebound.
        if (DateUtils.safeDayDifference(new Date(), city.getLastUpdated()) == 0) {
            // Shown again after a refresh of a city that was bound stale before.
            average.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
            DailyForecast todayForecast = city.getTodayForecast();
            if (todayForecast != null) {
                TextView today = rootView.findViewById(ViewIds.today);
                // The tag is captured before this method relabels anything. So even when the first
                // bind is at night, the tag holds the label from the layout, not "tonight".
                if (today.getTag() == null) today.setTag(today.getText());
                String dayNight = dayOrNight(todayForecast);
                // The icon, temperature and description below all follow this one day or night
                // choice.
                String iconId = dayNight.equals("day") ? todayForecast.getDayIcon() : todayForecast.getNightIcon();
                // The night case relabels the "today" view. The day case restores the text it had
                // before the first bind.
                if (!dayNight.equals("day")) {
                    today.setText(getString(StringIds2.tonight));
                } else {
                    today.setText((CharSequence) today.getTag());
                }
                // The preference stores a unit label string, compared with the celsius string
                // resource. A missing preference defaults to that label and so to Celsius, and any
                // other stored value means Fahrenheit.
                boolean celsius = PreferenceUtils.getString(getActivity(), "settings_weather_temp_unit", getString(StringIds2.celsius)).equals(getString(StringIds2.celsius));
                double temperature = !dayNight.equals("day") ? todayForecast.getNightTemperature() : todayForecast.getDayTemperature();
                // In Celsius the stored value is only rounded to 0 decimals, so stored
                // temperatures are Celsius. Fahrenheit goes through a conversion. fromHtml turns
                // "&deg;" into the degree sign.
                String tempString = (celsius ? FormatUtils.formatDecimal(temperature, 0) : FormatUtils.toFahrenheit(temperature)) + "&deg;";
                // The description's "around N" phrases are rewritten into the shown unit. In
                // Celsius mode Fahrenheit phrases are converted, and in Fahrenheit mode Celsius
                // phrases are converted.
                desc.setText(convertAroundTemperatures(dayNight.equals("day") ? todayForecast.getDayDescription() : todayForecast.getNightDescription(), celsius));
                average.setText(ResourceUtils.fromHtmlText(tempString));
                // The icon is fetched with submit rather than into a view, and then placed as the
                // left compound drawable of the temperature text. Returning false from both
                // callbacks leaves Glide's normal handling in place, and a failed load leaves the
                // text without an icon.
                Glide.with(requireActivity())
                        .load(MessageFormat.format(RemoteConfigHelper.getString("my_weather_iconset_url"), iconId))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                // Posted to the main looper because the TextView is changed from
                                // inside a request callback.
                                new Handler(Looper.getMainLooper()).post(() -> average.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null));
                                return false;
                            }
                        })
                        .submit();
            }
        } else {
            average.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        }
        // hourly forecast
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView hourly = rootView.findViewById(ViewIds.hourForecast);
        hourly.setHasFixedSize(false);
        hourly.setLayoutManager(horizontalLayoutManager);
        hourly.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        hourly.setAdapter(new HourlyAdapter(city.getHourlyForecasts(), LayoutIds.world_city_weather_detail_hour));
        // Posted so the jump to the first item runs on a later main-thread turn, after the new
        // adapter and layout manager are attached.
        hourly.post(() -> scrollToTop(hourly));

        // daily forecast
        LinearLayoutManager horizontalLayoutManagerDaily = new LinearLayoutManager(getActivity());
        horizontalLayoutManagerDaily.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView daily = rootView.findViewById(ViewIds.dayForecast);
        daily.setHasFixedSize(false);
        daily.setLayoutManager(horizontalLayoutManagerDaily);
        daily.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Rows come from the city's daily list. DailyAdapter hides parts of a row by the day and
        // night icon rules.
        RecyclerView.Adapter adapter = new DailyAdapter(city.getDailyForecasts(), LayoutIds.world_city_weather_detail_day);
        daily.setAdapter(adapter);
        daily.post(() -> scrollToTopDaily(daily));
    }

    /**
     * Notices arrive only between loadCity(true) and onDestroyView, which register and unregister
     * this listener.
     */
    @Override
    public void onReload() {
        // The reload is posted to the main looper because it touches views.
        new Handler(Looper.getMainLooper()).post(this::reload);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Expects the inherited menu to contain an item with id menu_icon1, which is reused as the
        // refresh button. It is made visible, titled and given the sync icon.
        refreshItem = menu.findItem(ViewIds.menu_icon1);
        refreshItem.setVisible(true);
        refreshItem.setTitle(StringIds2.refresh);
        ImageUtils.setIcon(this,
                IconIds.sync_solid,
                18, true, false, refreshItem);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment. It must be set here, before onViewCreated calls
        // loadCity, because loadCity returns early while it is null.
        return this.rootView = inflater.inflate(LayoutIds.world_city_weather_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so no further reload reaches this view. An open loading dialog is
        // dismissed so it does not outlive the view.
        ReloadNotifier.getInstance().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if (id == ViewIds.menu_icon1) {
            // cancel the previous refresh task before starting a new one
            if (this.loadTask != null && this.loadTask.getStatus() == BackgroundTask.RUNNING) {
                getTaskRunner().cancel(this.pendingTask, this.loadTask);
            }
            // The new task captures the current city field as the one to update. A fresh task is
            // created on every tap, because each task object runs once.
            this.loadTask = new WeatherLoadTask(this, city);
            this.pendingTask = getTaskRunner().submit(this.loadTask);
        }
        // Returns the superclass result, so this method does not itself report the refresh tap as
        // handled.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing true registers the fragment for reload notices, which happens only on this first
        // load.
        loadCity(true);
    }

    /**
     * Holds the fragment through a WeakReference so a pending task does not keep a destroyed
     * fragment alive. Every callback returns early once the fragment is gone or detached. The
     * callbacks share state only through the fragment's city, loadingDialog and refreshItem
     * fields.
     */
    private static class WeatherLoadTask extends BackgroundTask {
        private final WeakReference activityRef;
        /**
         * The city as it was when refresh was tapped, passed to WeatherCheckWorker.updateLocation.
         */
        private final CityWeather cityToSave;

        WeatherLoadTask(WorldCityWeatherFragment fragment, CityWeather city) {
            this.activityRef = new WeakReference(fragment);
            this.cityToSave = city;
        }

        @Override
        protected Object doInBackground() {
            WorldCityWeatherFragment fragment = (WorldCityWeatherFragment) this.activityRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return null;
            }
            try {
                // Any failure is logged and swallowed. onPostExecute still rebinds whatever
                // fragment.city holds, which is the old city if updateLocation threw, or the fetched
                // one if only the saved-data step failed.
                fragment.city = WeatherCheckWorker.updateLocation(fragment.getActivity(), this.cityToSave);
                // Saved data is loaded from the database by the fetched city's id and attached to
                // the new object. Without this step a refresh would show the city without it.
                fragment.city.setSavedData(
                        WeatherDatabase.getInstance(fragment.getActivity())
                                .loadSavedData(fragment.city.getId()));
                // The one-second pause runs only after a successful fetch, which keeps the dialog
                // up at least that long. If the task is cancelled during the pause, the
                // InterruptedException is logged like any other failure.
                TimeUnit.SECONDS.sleep(1L);
            } catch (Exception e) {
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            WorldCityWeatherFragment fragment = (WorldCityWeatherFragment) this.activityRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            // Dismisses the dialog created in onPreExecute and clears the reference, so a later
            // result does not dismiss it again.
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
                fragment.loadingDialog = null;
            }
            // Null when the options menu was never created.
            if (fragment.refreshItem != null) {
                fragment.refreshItem.setVisible(true);
            }
            // Binds fragment.city, which doInBackground may have replaced. The task's own result
            // is always null and is ignored.
            fragment.bindCity(fragment.city);
        }

        @Override
        protected void onPreExecute() {
            WorldCityWeatherFragment fragment = (WorldCityWeatherFragment) this.activityRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            // The decor view is passed only for layout parameters: attachToRoot is false, so the
            // "updating" view lives solely inside the dialog.
            View view = fragment.getActivity().getLayoutInflater().inflate(
                    LayoutIds.updating,
                    (ViewGroup) fragment.getActivity().getWindow().getDecorView(), false);
            fragment.loadingDialog = new androidx.appcompat.app.AlertDialog
                    .Builder(fragment.getActivity())
                    .setView(view).create();
            fragment.loadingDialog.show();
        }
    }

    /**
     * An inner class rather than a static one, because binding calls the fragment's
     * requireActivity, getString and getResources. Each bound row reads the unit preference again.
     */
    class HourlyAdapter extends RecyclerView.Adapter<WorldCityWeatherFragment.HourlyAdapter.HourlyViewHolder> {
        /**
         * An untyped list of HourlyForecast. Each row casts its element, and the list size is the
         * row count.
         */
        private final List items;
        private final int itemLayout;

        class HourlyViewHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView date, temperature, feelsLike, forecast, humidity, wind, dewPoint;

            HourlyViewHolder(View view) {
                super(view);
                icon = view.findViewById(ViewIds.icon);
                date = view.findViewById(ViewIds.date);
                temperature = view.findViewById(ViewIds.temperature);
                feelsLike = view.findViewById(ViewIds.feels_like);
                forecast = view.findViewById(ViewIds.forecast);
                humidity = view.findViewById(ViewIds.humidity);
                wind = view.findViewById(ViewIds.wind);
                dewPoint = view.findViewById(ViewIds.dew_point);
            }
        }

        HourlyAdapter(List items, int itemLayout) {
            this.items = items;
            this.itemLayout = itemLayout;
        }

        @Override
        public WorldCityWeatherFragment.HourlyAdapter.HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return new WorldCityWeatherFragment.HourlyAdapter.HourlyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull WorldCityWeatherFragment.HourlyAdapter.HourlyViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(WorldCityWeatherFragment.HourlyAdapter.HourlyViewHolder holder, int position) {
            HourlyForecast item = (HourlyForecast) items.get(position);
            try {
                // Times come as "yyyy-MM-dd'T'HH:mm" and are shown as two-digit 12-hour time, AM
                // or PM, and abbreviated weekday. A parse failure blanks the date and logs the
                // error, and the rest of the row still binds.
                Date date = DateUtils.parseDateWithPattern(item.getTime(), "yyyy-MM-dd'T'HH:mm");
                holder.date.setText(DateUtils.formatDate(date, "hh:mm a EE"));
            } catch (Exception e) {
                holder.date.setText("");
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            // Uses Glide's default disk cache strategy, unlike the header and daily icons. The
            // listener sets the drawable on the same ImageView that into() targets.
            Glide.with(requireActivity())
                    .load(MessageFormat.format(RemoteConfigHelper.getString("my_weather_iconset_url"), item.getIcon()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            holder.icon.setImageDrawable(drawable);
                            return false;
                        }
                    })
                    .into(holder.icon);
            boolean celsius = PreferenceUtils.getString(getActivity(), "settings_weather_temp_unit", getString(StringIds2.celsius)).equals(getString(StringIds2.celsius));
            // Celsius takes the stored value rounded to 0 decimals through its string form.
            // Fahrenheit converts it with FormatUtils.toFahrenheit. fromHtmlText renders "&deg;"
            // as the degree sign.
            holder.temperature.setText(ResourceUtils.fromHtmlText((celsius ?
                    FormatUtils.roundToDecimals(String.valueOf(item.getTemperature()), 0) :
                    FormatUtils.toFahrenheit(item.getTemperature())) + "&deg;"));
            // The "feels like" label and value are joined with a space after the value has been
            // through fromHtmlText.
            holder.feelsLike.setText(String.format("%s %s", getResources().getString(StringIds2.feels_like),
                    ResourceUtils.fromHtmlText((celsius ?
                            FormatUtils.roundToDecimals(String.valueOf(item.getFeelsLike()), 0) :
                            FormatUtils.toFahrenheit(item.getFeelsLike())) + "&deg;")));
            holder.forecast.setText(item.getForecast());
            // Humidity is rounded to 0 decimals and followed by a percent sign. No unit conversion
            // applies to it.
            holder.humidity.setText(MessageFormat.format("{0}%", FormatUtils.roundToDecimals(String.valueOf(item.getHumidity()), 0)));
            // Wind text is shown exactly as stored, whatever the unit preference.
            holder.wind.setText(item.getWind());
            // Dew point follows the same Celsius rounding or Fahrenheit conversion as the
            // temperature.
            holder.dewPoint.setText(ResourceUtils.fromHtmlText((celsius ?
                    FormatUtils.roundToDecimals(String.valueOf(item.getDewPoint()), 0) :
                    FormatUtils.toFahrenheit(item.getDewPoint())) + "&deg;"));
        }
    }

    /**
     * Each daily row has a day half and a night half, and each half is shown only when its icon
     * string is non-empty. Like HourlyAdapter it is an inner class, because binding needs the
     * fragment's activity and strings.
     */
    class DailyAdapter extends RecyclerView.Adapter<WorldCityWeatherFragment.DailyAdapter.DailyViewHolder> {
        private final List items;
        private final int itemLayout;

        class DailyViewHolder extends RecyclerView.ViewHolder {
            final ImageView dayIcon, nightIcon;
            final LinearLayout header;
            final TextView dayName, dayTemperature, nightTemperature, daySummary, nightSummary;
            final View divider;

            DailyViewHolder(View view) {
                super(view);
                dayIcon = view.findViewById(ViewIds.icon_day);
                nightIcon = view.findViewById(ViewIds.icon_night);
                header = view.findViewById(ViewIds.header);
                dayName = view.findViewById(ViewIds.day);
                dayTemperature = view.findViewById(ViewIds.daytime);
                nightTemperature = view.findViewById(ViewIds.night);
                daySummary = view.findViewById(ViewIds.daytime_summary);
                nightSummary = view.findViewById(ViewIds.night_summary);
                divider = view.findViewById(ViewIds.divider);
            }
        }

        DailyAdapter(List items, int itemLayout) {
            this.items = items;
            this.itemLayout = itemLayout;
        }

        @Override
        public WorldCityWeatherFragment.DailyAdapter.DailyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return new WorldCityWeatherFragment.DailyAdapter.DailyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull WorldCityWeatherFragment.DailyAdapter.DailyViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(WorldCityWeatherFragment.DailyAdapter.DailyViewHolder holder, int position) {
            DailyForecast item = (DailyForecast) items.get(position);
            try {
                // Dates come as "yyyy-MM-dd" and show as abbreviated weekday, month and two-digit
                // day. A parse failure blanks the name and logs the error.
                Date date = DateUtils.parseDateWithPattern(item.getDate(), "yyyy-MM-dd");
                holder.dayName.setText(MessageFormat.format("{0} {1}",
                        DateUtils.formatDate(date, "EE"),
                        DateUtils.formatDate(date, "MMM dd")));
            } catch (Exception e) {
                holder.dayName.setText("");
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            boolean celsius = PreferenceUtils.getString(getActivity(), "settings_weather_temp_unit", getString(StringIds2.celsius)).equals(getString(StringIds2.celsius));
            // Without a day icon the day temperature text is empty, and the block below hides the
            // whole day half, divider included.
            holder.dayTemperature.setText(ResourceUtils.fromHtmlText((item.getDayIcon().length() > 0 ? (celsius ?
                    FormatUtils.roundToDecimals(String.valueOf(item.getDayTemperature()), 0) :
                    FormatUtils.toFahrenheit(item.getDayTemperature()))
                    + "&deg;" : "")));
            holder.daySummary.setText(item.getDaySummary());
            // Visibility is set in both branches, because holders are recycled and a row without a
            // day part can be reused for one with it.
            if (item.getDayIcon().length() > 0) {
                holder.dayTemperature.setVisibility(View.VISIBLE);
                holder.daySummary.setVisibility(View.VISIBLE);
                holder.dayIcon.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                Glide.with(requireActivity())
                        .load(MessageFormat.format(RemoteConfigHelper.getString("my_weather_iconset_url"), item.getDayIcon()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                holder.dayIcon.setImageDrawable(drawable);
                                return false;
                            }
                        })
                        .into(holder.dayIcon);
            } else {
                holder.dayTemperature.setVisibility(View.GONE);
                holder.daySummary.setVisibility(View.GONE);
                holder.dayIcon.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
            // Without a night icon the temperature text is empty, but unlike the day half the
            // night views stay visible.
            holder.nightTemperature.setText(ResourceUtils.fromHtmlText((item.getNightIcon().length() > 0 ? (celsius ?
                    FormatUtils.roundToDecimals(String.valueOf(item.getNightTemperature()), 0) :
                    FormatUtils.toFahrenheit(item.getNightTemperature()))
                    + "&deg;" : "")));
            holder.nightSummary.setText(item.getNightSummary());
            if (item.getNightIcon().length() > 0) {
                Glide.with(requireActivity())
                        .load(MessageFormat.format(RemoteConfigHelper.getString("my_weather_iconset_url"), item.getNightIcon()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                holder.nightIcon.setImageDrawable(drawable);
                                return false;
                            }
                        })
                        .into(holder.nightIcon);
            } else {
                // Clearing cancels any pending load into this recycled view, and nulling the
                // drawable stops a previous row's icon from showing.
                Glide.with(requireActivity()).clear(holder.nightIcon);
                holder.nightIcon.setImageDrawable(null);
            }
            // Only the first row with no day part hides its day name. Every other row shows it
            // again, since recycled holders keep their last visibility.
            if (position == 0 && item.getDayIcon().length() == 0) {
                holder.dayName.setVisibility(View.GONE);
            } else {
                holder.dayName.setVisibility(View.VISIBLE);
            }
        }
    }
}
