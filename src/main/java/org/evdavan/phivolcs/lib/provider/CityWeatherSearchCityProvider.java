/*
 * Serves search suggestions for city weather lookups. Each query checks the network and the
 * one-shot pendingSearch flag, takes the typed word from the URI's last path segment, and looks up
 * a search URL template in the links configuration. It fills the word into that template,
 * downloads the response and parses it into CityWeather items, using field patterns read from
 * RemoteConfigHelper. Matching cities go into a MatrixCursor, capped by the request's limit
 * parameter. Other code must set pendingSearch to true before each query, because every query
 * clears it.
 */
package org.evdavan.phivolcs.lib.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.http.HttpUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import org.evdavan.phivolcs.R;
import org.json.JSONArray;
import org.json.JSONObject;

import app.data.WeatherParser;

import services.RemoteConfigHelper;

import model.CityWeather;

public class CityWeatherSearchCityProvider extends ContentProvider {

    // Allows search only when under a certain condition
    public static boolean pendingSearch = false;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Without a network, or when no search has been armed, the flag is still reset so that a
        // later stray query cannot use it. The null cursor gives no suggestions.
        if (!NetworkUtils.isNetworkAvailable(getContext()) || !pendingSearch) {
            pendingSearch = false;

            return null;
        }

        String searchWord = TextUtils2.toSafeString(uri.getLastPathSegment());
        // Words shorter than three characters are ignored. So is the bare SUGGEST_URI_PATH_QUERY
        // segment, which is the last path segment when no text follows it. For example, "ma"
        // yields null while "man" goes on.
        if (searchWord.length() < 3
                || searchWord.equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
            pendingSearch = false;

            return null;
        } else {
            // The flag is cleared on this path too, so each arming allows exactly one search.
            pendingSearch = false;
        }

        // findCitySearchUrl gives null on any failure. When the converted string is empty, the
        // query ends with null, and the flag is already cleared by then.
        String searchUrl = TextUtils2.toSafeString(findCitySearchUrl(getContext()));
        if (searchUrl.length() == 0)
            return null;

        List<CityWeather> resultList = new ArrayList<>();
        try {
            // The "[city]" placeholder in the template receives the search word; for example,
            // "q=[city]" with "cebu" becomes "q=cebu".
            searchUrl = searchUrl.replace("[city]", TextUtils2.toSafeString(searchWord));
            String raw = HttpUtils.getHttpRequest(searchUrl);

            // A null or blank body leaves resultList empty, which later produces the no-result
            // row.
            if (raw != null && raw.trim().length() > 0) {

                // Keys the parser looks for, each mapped to its string from RemoteConfigHelper.
                Map<String, String> templatePatterns = new HashMap<>();

                templatePatterns.put("my_weather_search_city_name",
                        RemoteConfigHelper.getString("my_weather_search_city_name"));
                templatePatterns.put("my_weather_search_country_name",
                        RemoteConfigHelper.getString("my_weather_search_country_name"));
                templatePatterns.put("my_weather_search_territory_name",
                        RemoteConfigHelper.getString("my_weather_search_territory_name"));
                templatePatterns.put("my_weather_search_slug_name",
                        RemoteConfigHelper.getString("my_weather_search_slug_name"));
                templatePatterns.put("my_weather_search_latitude",
                        RemoteConfigHelper.getString("my_weather_search_latitude"));
                templatePatterns.put("my_weather_search_longitude",
                        RemoteConfigHelper.getString("my_weather_search_longitude"));
                templatePatterns.put("my_weather_search_state_code",
                        RemoteConfigHelper.getString("my_weather_search_state_code"));

                // The parser receives the raw body together with the pattern map.
                List<CityWeather> list = WeatherParser.parseWeatherCities(raw, templatePatterns);
                resultList.addAll(list);
            }
        } catch (Exception e) {
            // A failed download or parse is logged and the query continues with an empty
            // resultList, so it still returns a cursor.
            Logs.logError(getClass().getSimpleName(), e);
        }


        // _ID and SUGGEST_COLUMN_TEXT_1 are the columns the search suggestion list needs. The
        // remaining columns carry the location details for whoever handles the chosen row.
        MatrixCursor cursor = new MatrixCursor(
                new String[]{
                        BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        "city",
                        "territory",
                        "country",
                        "id",
                        "latitude",
                        "longitude"
                }
        );

        // The query URI must carry the limit parameter: requireNonNull throws if it is absent, and
        // parseInt throws on text that is not a number.
        int limit = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT)));
        for (int i = 0; i < resultList.size(); i++) {
            // Rows stop once the limit is reached; for example, a limit of 5 with 12 matches gives
            // 5 rows.
            if (cursor.getCount() >= limit)
                break;

            CityWeather loc = resultList.get(i);

            // Only cities whose name contains the word, ignoring case, become rows. _ID is the
            // index in resultList, so ids skip where items are filtered out: with "man", items 0
            // "Manila" and 2 "Mandaue" get ids 0 and 2.
            if (loc.getCity().toLowerCase().contains(TextUtils2.toSafeString(searchWord).toLowerCase())) {
                cursor.addRow(
                        new Object[]{
                                i,
                                loc.getCity() + ", " + loc.getCountry(),
                                loc.getCity(),
                                loc.getTerritory(),
                                loc.getCountry(),
                                loc.getLocationId(),
                                loc.getLatitude(),
                                loc.getLongitude()
                        }
                );
            }
        }

        // The no-result row is added only when the parser returned nothing. If items came back but
        // none contained the word, the cursor is returned empty.
        if (resultList.size() == 0) {
            try {
                if (getContext() != null) {
                    cursor.addRow(
                            new Object[]{
                                    -1,
                                    getContext().getString(R.string.no_result),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                            }
                    );
                }
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }


        return cursor;
    }

    /**
     * The provider is read-only: type lookups and writes return null or zero affected rows.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Reads the links JSON and walks its "my_weather" array to the entry with the matching code.
     * Inside that entry's links it finds the search-city link and returns that link's request url.
     * It returns null when the context is null, when no entry matches, or when reading or parsing
     * fails; failures are logged.
     */
    private String findCitySearchUrl(Context c) {
        if (c == null)
            return null;

        try {
            String appConfigFile = FragmentUtils.getLinks();

            JSONArray jArray = new JSONObject(appConfigFile).getJSONArray("my_weather");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                if (jObj.getString("code").equals("weatherbug")) {
                    JSONArray jLinks = jObj.getJSONArray("links");
                    JSONObject jRequest;

                    for (int j = 0; j < jLinks.length(); j++) {
                        JSONObject jLink = jLinks.getJSONObject(j);

                        if (jLink.getString("code").equals("weatherbug_search_city")) {
                            jRequest = jLink.getJSONObject("request");
                            String url = jRequest.getString("url");
                            return url;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

        return null;
    }
}
