package org.evdavan.phivolcs.lib.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

import org.evdavan.phivolcs.R;
import org.json.JSONObject;

import app.data.TableParser;
import app.http.HttpUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import bg.RouteEntry;

/**
 * Search suggestions for the tide forecast screen. The typed text replaces "[city]" in
 * links.tide_forecast.url_city_search, and the answer, a JSON array of [city id, city, country]
 * rows, becomes the rows _id, text, city, country, city id that TideForecastFragment reads.
 */
public class TideForecastSearchCityProvider extends ContentProvider {

    // Set by the search field shortly after typing; each query clears it.
    public static boolean queryRequested = false;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String searchWord = TextUtils2.toSafeString(uri.getLastPathSegment());
        if (!NetworkUtils.isNetworkAvailable(getContext()) || !queryRequested
                || searchWord.length() < 3 || searchWord.equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
            queryRequested = false;
            return null;
        }
        queryRequested = false;

        List cities = new ArrayList();
        try {
            String searchUrl = new JSONObject(FragmentUtils.getLinks()).getJSONObject("tide_forecast")
                    .getString("url_city_search");
            String raw = HttpUtils.getHttpRequest3(searchUrl.replace("[city]", searchWord));
            if (raw != null) {
                cities = TableParser.parseRouteRows(raw);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1});
        for (int i = 0; i < cities.size(); i++) {
            RouteEntry city = (RouteEntry) cities.get(i);
            cursor.addRow(new Object[]{i, city.getCity() + ", " + city.getCountry(),
                    city.getCity(), city.getCountry(), city.getCityId()});
        }
        // The row the screens recognise as "nothing found".
        if (cities.isEmpty() && getContext() != null) {
            cursor.addRow(new Object[]{-1, getContext().getString(R.string.no_result), null, null, null});
        }
        return cursor;
    }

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
}
