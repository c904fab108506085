package org.evdavan.phivolcs.lib.provider;

import android.app.SearchManager;
import android.provider.BaseColumns;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FragmentUtils;

import bg.RouteEntry;

/**
 * Search suggestions for the tide forecast screen, found as LocalWeatherSearchCityProvider finds
 * them. The typed text replaces "[city]" in links.tide_forecast.url_city_search, and the answer, a
 * JSON array of [city id, city, country] rows, becomes the rows _id, text, city, country, city id
 * that TideForecastFragment reads.
 */
public class TideForecastSearchCityProvider extends LocalWeatherSearchCityProvider {

    // Set by the search field shortly after typing; each query clears it.
    public static boolean queryRequested = false;

    @Override
    protected boolean takeRequest() {
        boolean requested = queryRequested;
        queryRequested = false;
        return requested;
    }

    @Override
    protected String searchUrl() throws JSONException {
        return new JSONObject(FragmentUtils.getLinks()).getJSONObject("tide_forecast").getString("url_city_search");
    }

    @Override
    protected Object[] suggestion(int i, RouteEntry city) {
        return new Object[]{i, city.getCity() + ", " + city.getCountry(),
                city.getCity(), city.getCountry(), city.getCityId()};
    }

    @Override
    protected String[] columns() {
        return new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, "city", "country", "id"};
    }
}
