/*
 * Answers search-suggestion queries with city matches fetched over the network. query takes the
 * last path segment as the search text and looks up a URL template via findSearchUrl in the
 * my_weather section of the config. It fetches and parses the response, then builds a MatrixCursor
 * of matching cities with their code and coordinates. The static pending flag gates each search:
 * query proceeds only when it is true, and every call leaves it false. The write methods and
 * getType are stubs returning null or 0.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

import org.evdavan.phivolcs.R;
import org.evdavan.phivolcs.lib.net.HttpClientFactory;
import org.evdavan.phivolcs.lib.model.weather.WeatherRequest;
import org.evdavan.phivolcs.lib.parser.WeatherParser;
import org.evdavan.phivolcs.lib.util.AssetReader;
import org.evdavan.phivolcs.lib.util.ErrorLogger;
import org.evdavan.phivolcs.lib.util.NetworkUtils;
import org.evdavan.phivolcs.lib.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyWeatherSearchCityProvider extends ContentProvider {
    /**
     * Nothing in this class sets it to true. Every query call clears it, so one true value allows
     * at most one fetch.
     */
    public static boolean pending;

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs,@Nullable String sortOrder) {
        // The last path segment is the typed text. For an empty search it is the literal
        // SUGGEST_URI_PATH_QUERY segment, which the check below rejects.
        String input = StringUtils.nullToEmpty(uri.getLastPathSegment());

        if (!NetworkUtils.isNetworkAvailable(getContext()) || !pending) {
            pending = false;
            return null;
        }

        // Text shorter than three characters, for example "Ma", returns null without a fetch.
        if (input.length() < 3 || input.equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
            pending = false;
            return null;
        }

        pending = false;

        // An empty URL means the config lookup failed or found no entry, so no request is made.
        String searchCityUrl = StringUtils.nullToEmpty(findSearchUrl(getContext()));
        if (searchCityUrl.length() == 0) {
            return null;
        }

        ArrayList<WeatherRequest> requests = new ArrayList<>();
        try {
            // The URL-encoded input replaces the "[city]" placeholder.
            String httpResponse = HttpClientFactory.fetch(searchCityUrl
                    .replace("[city]",
                            Uri.encode(StringUtils.nullToEmpty(input))));
            // A blank response leaves requests empty, as does any exception from fetch or parse,
            // which is logged. Both paths reach the no-result row below.
            if (httpResponse != null && httpResponse.trim().length() > 0) {
                requests.addAll(WeatherParser.parse(httpResponse));
            }
        } catch (Exception ignored) {
            ErrorLogger.log(MyWeatherSearchCityProvider.this.getClass().getSimpleName(), ignored);
        }

        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1, "city", "country", "code", "latitude", "longitude"});

        // The limit parameter is required. A missing one throws NullPointerException and a
        // non-numeric one NumberFormatException; neither is caught here.
        String limitStr = uri.getQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT);
        Objects.requireNonNull(limitStr);
        int limit = Integer.parseInt(limitStr);
        // Rows stop at limit. Only names containing the input, ignoring case, are kept, and _ID is
        // the index in requests. With input "man" and results Manila, Cebu, Mandaue, the rows get
        // IDs 0 and 2.
        for (int i = 0; i < requests.size() && cursor.getCount() < limit; i++) {
            WeatherRequest request = requests.get(i);
            if (!request.getCityName().toLowerCase()
                    .contains(StringUtils.nullToEmpty(input).toLowerCase()))
                continue;
            cursor.addRow(new Object[]{i,
                    request.getCityName()+", "+request.getCountry(),
                    request.getCityName(), request.getCountry(),
                    request.getCode(),
                    request.getCity().getLatitude(),
                    request.getCity().getLongitude()
            });
        }

        // The no-result row (ID -1, other columns null) appears only when nothing was parsed. If
        // results existed but none matched, the cursor is returned empty.
        if (requests.size() == 0) {
            try {
                if (getContext() != null)
                    cursor.addRow(new Object[]{-1, getContext().getString(R.string.no_result),
                            null, null, null, null, null
                    });
            } catch (Exception ignored) {
                ErrorLogger.log(MyWeatherSearchCityProvider.this.getClass().getSimpleName(), ignored);
            }
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        return false;
    }


    /**
     * Walks config.my_weather for the row with code "weatherbug", then that row's links for code
     * "weatherbug_search_city", and returns that link's request.url; the first match wins. A
     * missing key or bad JSON throws, is logged, and gives null, as do a null context and no
     * match.
     */
    private String findSearchUrl(Context context) {
        if (context == null)
            return null;

        try {
            String jsonInString = AssetReader.readConfig();

            JSONObject config = new JSONObject(jsonInString);
            JSONArray rows = config.getJSONArray("my_weather");
            for (int i = 0; i < rows.length(); i++) {
                final JSONObject row = rows.getJSONObject(i);
                if (row.getString("code")
                        .equals("weatherbug")) {
                    final JSONArray links = row.getJSONArray("links");
                    for (int j = 0; j < links.length(); j++) {
                        final JSONObject link = links.getJSONObject(j);
                        String linkCode = link.getString("code");
                        if (linkCode
                                .equals("weatherbug_search_city")) {
                            JSONObject request = link.getJSONObject("request");
                            return request.getString("url");
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            ErrorLogger.log(MyWeatherSearchCityProvider.this.getClass().getSimpleName(), ignored);
        }
        return null;
    }
}
