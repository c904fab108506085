package app.weather;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.evdavan.phivolcs.TestSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;
import weather.db.WeatherDatabase;

/** Steps of the weather and tide tests: the drawer, the search field and its suggestions. */
public final class WeatherTestSupport {
    private WeatherTestSupport() {
    }

    /** Drops the database singleton, which still holds the previous test's (closed) database. */
    public static void resetDatabase() throws ReflectiveOperationException {
        Field instance = WeatherDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Tells the activity's window that it is shown, as the device's window manager does
     * (Robolectric's leaves it hidden, and a SearchView then asks its provider nothing).
     */
    public static void showWindow(Activity activity) throws ReflectiveOperationException {
        Object root = activity.getWindow().getDecorView().getViewRootImpl();
        root.getClass().getDeclaredMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        TestSupport.idleUntil(() -> activity.getWindow().getDecorView().getWindowVisibility() == View.VISIBLE);
    }

    /** Taps the drawer row showing this text. */
    public static void openFromDrawer(Activity activity, String text) {
        ListView drawer = activity.findViewById(ViewIds.left_drawer);
        ListAdapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, drawer);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                drawer.performItemClick(row, i, adapter.getItemId(i));
                TestSupport.idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no drawer row " + text);
    }

    /** The text of view id in each row of the list. */
    public static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The search field of the screen's action bar. */
    public static SearchView searchView(Activity activity) {
        TestSupport.idleUntil(() -> find(activity.getWindow().getDecorView()) != null);
        return find(activity.getWindow().getDecorView());
    }

    private static SearchView find(View view) {
        if (view instanceof SearchView && view.isShown()) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text and waits until the suggestions list holds the provider's answer. */
    public static void type(SearchView searchView, String text) {
        Cursor before = searchView.getSuggestionsAdapter().getCursor();
        searchView.setIconified(false);
        searchView.setQuery(text, false);
        TestSupport.idleUntil(() -> {
            Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
            return cursor != null && cursor != before && cursor.getCount() > 0;
        });
    }

    /** Taps suggestion row i of the drop-down, as shown (the row is bound first). */
    public static void pickSuggestion(SearchView searchView, int i) {
        SearchView.SearchAutoComplete field = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchView.getSuggestionsAdapter().getView(i, null, (ViewGroup) field.getParent());
        field.getOnItemClickListener().onItemClick(null, null, i, 0);
        TestSupport.idleUntil(() -> true);
    }
}
