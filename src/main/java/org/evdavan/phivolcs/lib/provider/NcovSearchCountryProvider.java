/*
 * Serves search suggestions from a country list that other code places in the static countries
 * field. A query runs only when that list is set and pendingSearch is true. It keeps the entries
 * whose toString contains the typed word, ignoring case, and sorts them alphabetically without
 * regard to case. It then returns them as suggestion rows, or a single no-result row when nothing
 * matches. Both the flag and the list are consumed by every query that gets past the first check.
 */
package org.evdavan.phivolcs.lib.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.evdavan.phivolcs.R;

public class NcovSearchCountryProvider extends ContentProvider {

    public static boolean pendingSearch = false;

    /**
     * This list must be filled before each query, because a successful query sets it back to null.
     */
    public static ArrayList<Object> countries;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A URI without path segments gives null here, and that case returns null with no
        // suggestions.
        String searchWord = uri.getLastPathSegment();
        if (countries == null || !pendingSearch || searchWord == null
                || searchWord.equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
            pendingSearch = false;

            return null;
        } else {
            pendingSearch = false;
        }

        MatrixCursor cursor = new MatrixCursor(
                new String[]{
                        BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1
                }
        );
        // Example: from "Philippines", "Japan" and "Spain", the word "pa" keeps "Japan" and
        // "Spain". Sorting gives them ids 0 and 1.
        ArrayList<Object> filtered = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).toString().toLowerCase().contains(searchWord.toLowerCase())) {
                filtered.add(countries.get(i));
            }
        }
        Collections.sort(filtered, (o1, o2) ->
                o1.toString().toLowerCase().compareTo(o2.toString().toLowerCase()));
        for (int i = 0; i < filtered.size(); i++) {
            cursor.addRow(
                    new Object[]{
                            i,
                            filtered.get(i).toString()
                    }
            );
        }

        // Only the empty-match case gets the -1 row. requireNonNull throws if the provider has no
        // context.
        if (cursor.getCount() == 0) {
            cursor.addRow(
                    new Object[]{
                            -1,
                            Objects.requireNonNull(getContext()).getString(R.string.no_result)
                    }
            );
        }

        // Releases the list so that a later query cannot reuse stale data; the next search must
        // supply it again.
        countries = null;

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
}
