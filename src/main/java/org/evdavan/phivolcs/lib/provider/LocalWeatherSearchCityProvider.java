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
import org.json.JSONException;
import org.json.JSONObject;

import app.data.TableParser;
import app.http.HttpUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import bg.RouteEntry;

/**
 * Search suggestions for the local (Philippine) city weather screen. The typed text replaces
 * "[city]" in links.payong.search_city.request.url, and the answer, a JSON array of
 * [city id, city, province] rows, becomes the rows _id, text, id, city, province that
 * CitySearchFragment reads.
 */
public class LocalWeatherSearchCityProvider extends ContentProvider {

    // Set by the search field shortly after typing; each query clears it.
    public static boolean queryReady = false;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String searchWord = TextUtils2.toSafeString(uri.getLastPathSegment());
        if (!takeRequest() || !NetworkUtils.isNetworkAvailable(getContext())
                || searchWord.length() < 3 || searchWord.equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
            return null;
        }

        List cities = new ArrayList();
        try {
            String raw = HttpUtils.getHttpRequest(searchUrl().replace("[city]", searchWord));
            if (raw != null) {
                cities = TableParser.parseRouteRows(raw);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

        MatrixCursor cursor = new MatrixCursor(columns());
        for (int i = 0; i < cities.size(); i++) {
            cursor.addRow(suggestion(i, (RouteEntry) cities.get(i)));
        }
        // The row the screens recognise as "nothing found".
        if (cities.isEmpty() && getContext() != null) {
            cursor.addRow(new Object[]{-1, getContext().getString(R.string.no_result), null, null, null});
        }
        return cursor;
    }

    /** Whether the search field asked for a query since the last one; the request is used up. */
    protected boolean takeRequest() {
        boolean requested = queryReady;
        queryReady = false;
        return requested;
    }

    protected String searchUrl() throws JSONException {
        return new JSONObject(FragmentUtils.getLinks()).getJSONObject("payong")
                .getJSONObject("search_city").getJSONObject("request").getString("url");
    }

    /** A row [code, name, value] reads here as city id, city and province. */
    protected Object[] suggestion(int i, RouteEntry city) {
        return new Object[]{i, city.getName() + ", " + city.getValue(),
                city.getCityId(), city.getName(), city.getValue()};
    }

    /** The names of the columns that suggestion() fills. */
    protected String[] columns() {
        return new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, "id", "city", "province"};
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
