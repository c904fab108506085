/*
 * Shows the tide forecast for one city, identified by the "cityId" argument, defaulting to 0.
 * onViewCreated calls showCityForecast, which queries WeatherDatabase and uses only the first
 * result. It fills the header, the country flag (loaded with Glide), the last-update line, and a
 * list of tide tables. ForecastAdapter renders each table's tide entries along with sun and moon
 * times.
 */
package app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bg.RouteEntry;
import bg.TideEntry;
import bg.TideTable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.MapUtils;
import app.util.PreferenceUtils;

import services.RemoteConfigHelper;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import weather.db.WeatherDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.icons.IconDrawable;
import app.icons.IconIds;

public class TideCityFragment extends BaseFragment {

    /**
     * Does nothing unless the fragment is attached and rootView is inflated; an empty query leaves
     * the layout unfilled.
     */
    private void showCityForecast() {
        if ((isAdded()) && (getActivity() != null) && (rootView != null)) {
            WeatherDatabase db = WeatherDatabase.getInstance(getActivity());
            ArrayList cities = db.queryTideCities(requireArguments
                    ().getLong("cityId", 0L), true);

            if (cities.size() == 0) {
                return;
            }

            ((TextView) rootView.findViewById(ViewIds.header)).setText(String.format("%s, %s",
                    ((RouteEntry) cities.get(0)).getName(), ((RouteEntry) cities.get(0)).getCountry()));
            ImageView flag = rootView.findViewById(ViewIds.flag);
            String flagIso2 = MapUtils.findCountryIso2ByName(((RouteEntry) cities.get(0))
                    .getCountry());
            // When the country name resolves to an ISO2 code, the code is substituted as {0} into
            // the "flag_icon_countries_url" pattern via MessageFormat. Otherwise the
            // "flag_icon_error_url" value is loaded. Both are cached on disk.
            Glide.with(requireActivity()).asDrawable().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(flagIso2 != null ? MessageFormat.format(RemoteConfigHelper
                                    .getString("flag_icon_countries_url"), flagIso2) :
                            RemoteConfigHelper.getString("flag_icon_error_url")).into(flag);
            ((TextView) rootView.findViewById(ViewIds.last_updated))
                    .setText(String.format("%s: %s", getString(StringIds2.last_update),
                            DateUtils.formatDate(((RouteEntry) cities.get(0)).getLastUpdate(),
                                    "MMM d, yyyy h:mm a")));
            ForecastAdapter adapter = new ForecastAdapter(getActivity(),
                    LayoutIds.tide_forecast_detail_item,
                    ((RouteEntry) cities.get(0)).getTideTables());
            final ListView list = rootView.findViewById(ViewIds.forecasts);

            list.setAdapter(adapter);
            // Posted so the selection is applied after the new adapter is in place, bringing the
            // list back to its first row.
            list.post(() -> scrollToTop(list));
        }
    }

    private static void scrollToTop(ListView list) {
        list.setSelection(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.tide_forecast_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCityForecast();
    }

    /**
     * Each item is one TideTable; isEnabled returns false, so no row can be clicked or selected.
     */
    private class ForecastAdapter extends ArrayAdapter {
        private final int layoutRes;

        ForecastAdapter(Context context, int layoutRes, List tideTables) {
            super(context, layoutRes, tideTables);
            this.layoutRes = layoutRes;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Reuses a recycled row when one is passed in, which is why the entry table is cleared
         * with removeAllViews before refilling it.
         */
        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);

            if (rowView == null) {
                rowView = Objects.requireNonNull(inflater).inflate(layoutRes, parent, false);
            }

            TideTable tideTab = (TideTable) getItem(position);

            if (tideTab == null)
                return rowView;

            LinearLayout headers = rowView.findViewById(ViewIds.headers);

            // Every child of the headers container is cast to TextView and given a black shadow.
            for (int j = 0; j < headers.getChildCount(); j++) {
                TextView headerTextView = (TextView) headers.getChildAt(j);
                headerTextView.setShadowLayer(1, 0, 0, Color.BLACK);
            }

            LinearLayout table = rowView.findViewById(ViewIds.table);

            table.removeAllViews();

            List rows = tideTab.getEntries();

            for (int j = 0; j < rows.size(); j++) {
                TideEntry entry = (TideEntry) rows.get(j);
                // The decor view is passed only to supply layout params; because attachToRoot is
                // false, the row is added to the table by hand.
                View row = inflater.inflate(LayoutIds
                        .tide_forecast_detail_item_row, (ViewGroup) requireActivity()
                        .getWindow().getDecorView(), false);

                // In the first table only, the last entry row gets a transparent background.
                if ((position == 0) && (j == rows.size() - 1)) {
                    row.setBackgroundResource(android.R.color.transparent);
                }

                ((TextView) row.findViewById(ViewIds.tide)).setText(entry.getTide());
                ((TextView) row.findViewById(ViewIds.time)).setText(entry.getTime());
                ((TextView) row.findViewById(ViewIds.height)).setText(entry.getHeight());
                table.addView(row);
            }

            LinearLayout moon_sun = rowView.findViewById(ViewIds.moon_sun_container);

            // The first table hides the sun and moon block; every later table shows it.
            moon_sun.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            boolean dark_mode = PreferenceUtils.getBoolean(requireActivity(),
                    "dark_mode", false);
            TextView sunRise = rowView.findViewById(ViewIds.sunRise);

            // replaceFirst splits the text at its first colon across two lines, so "5:42 AM"
            // becomes "5" above "42 AM". An empty value hides the view.
            sunRise.setText(tideTab.getSunRise().replaceFirst(":", "\n"));
            sunRise.setVisibility(sunRise.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);

            // Each icon is white in dark mode and black otherwise, and is placed above its text as
            // the top compound drawable.
            IconDrawable sunRiseIcon = ImageUtils.createIconDrawable(getActivity(), IconIds.sun_solid, true, false, 30, null);

            sunRiseIcon.setColor(dark_mode ? Color.WHITE : Color.BLACK);

            sunRise.setCompoundDrawablesWithIntrinsicBounds(null, sunRiseIcon, null, null);

            TextView sunSet = rowView.findViewById(ViewIds.sunSet);

            sunSet.setText(tideTab.getSunSet().replaceFirst(":", "\n"));
            sunSet.setVisibility(sunSet.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);

            IconDrawable sunSetIcon = ImageUtils.createIconDrawable(getActivity(), IconIds.sun, false, false, 30, null);

            sunSetIcon.setColor(dark_mode ? Color.WHITE : Color.BLACK);

            sunSet.setCompoundDrawablesWithIntrinsicBounds(null, sunSetIcon, null, null);

            TextView moonSet = rowView.findViewById(ViewIds.moonSet);

            moonSet.setText(tideTab.getMoonSet().replaceFirst(":", "\n"));
            moonSet.setVisibility(moonSet.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);

            IconDrawable moonSetIcon = ImageUtils.createIconDrawable(getActivity(), IconIds.moon, false, false, 30, null);

            moonSetIcon.setColor(dark_mode ? Color.WHITE : Color.BLACK);

            moonSet.setCompoundDrawablesWithIntrinsicBounds(null, moonSetIcon, null, null);

            TextView moonRise = rowView.findViewById(ViewIds.moonRise);

            moonRise.setText(tideTab.getMoonRise().replaceFirst(":", "\n"));
            moonRise.setVisibility(moonRise.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);

            IconDrawable moonRiseIcon = ImageUtils.createIconDrawable(getActivity(), IconIds.moon_solid, true, false, 30, null);

            moonRiseIcon.setColor(dark_mode ? Color.WHITE : Color.BLACK);

            moonRise.setCompoundDrawablesWithIntrinsicBounds(null, moonRiseIcon, null, null);

            return rowView;
        }
    }
}
