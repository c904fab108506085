/*
 * Shared helpers for the earthquake tests. serve copies the quake fixture tree into a temporary
 * directory, applies text replacements, starts the stub server on the copy and loads config. find
 * and findView search the fragment and view trees depth first. tapDrawer clicks a drawer row by
 * its label, and map reads the client from the map host child. Tests call serve in setUp before
 * building any activity.
 */
package app.earthquake;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.evdavan.phivolcs.TestSupport;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import app.resources.ViewIds;
import app.ui.MapHostFragment;
import app.util.Logs;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import stubserver.DataServer;

/** Test data of the earthquake screens: serves server/quake with today's date in it, finds fragments and maps. */
public final class QuakeData {
    private QuakeData() {
    }

    /**
     * Serves server/quake with each given pair (text, replacement) replaced in every file.
     */
    public static DataServer serve(String... replacements) throws IOException {
        // Debug logging follows the quake.logs system property and stays off unless it is set to
        // true.
        Logs.debugEnabled = Boolean.getBoolean("quake.logs");
        Path source = Paths.get("src/test/resources/server/quake");
        // Each call gets a fresh temporary directory, so replacements never touch the checked-in
        // fixtures.
        Path copy = Files.createTempDirectory("quake");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk visits a directory before its contents, so createDirectories always runs
            // before any file inside it is written.
            for (Path file : (Iterable<Path>) files::iterator) {
                // The path is taken relative to the fixture root. The root itself relativizes to
                // an empty path and so maps onto the copy root.
                Path target = copy.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    // Replacements are read in pairs: even index is the text, odd index is its
                    // replacement, applied in order so later pairs see earlier results. An odd
                    // count throws ArrayIndexOutOfBoundsException on the unpaired last entry.
                    for (int i = 0; i < replacements.length; i += 2) {
                        text = text.replace(replacements[i], replacements[i + 1]);
                    }
                    Files.write(target, text.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        // Config is loaded only after the server on the copy is running.
        DataServer server = TestSupport.startServer(copy.toString());
        TestSupport.loadConfig();
        return server;
    }

    /** The first fragment of the type anywhere under the manager, or null. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Each fragment is checked before its children, so a match at an outer level wins over a
        // nested one.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the main screen's drawer row showing the text. */
    public static void tapDrawer(Activity activity, String text) {
        ListView drawer = activity.findViewById(ViewIds.left_drawer);
        // Each row is built fresh with getView, and the matching row is clicked with its index as
        // both position and id. The text is compared through contentEquals because getText returns
        // a CharSequence.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                drawer.performItemClick(row, i, i);
                return;
            }
        }
        // Reached only when no row's text matches.
        throw new AssertionError("no drawer row " + text);
    }

    /** The first view of the type under the view, or null. */
    public static <T extends View> T findView(View view, Class<T> type) {
        // The view itself is checked first, then its children in order, recursing into nested
        // groups.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The map client of a map screen, once its map is there. */
    public static MapClient map(Fragment fragment) {
        // Returns null while no MapHostFragment sits under the map id. The tests' waits rely on
        // this to detect when the map is ready.
        Fragment host = fragment.getChildFragmentManager().findFragmentById(ViewIds.map);
        return host instanceof MapHostFragment ? ((MapHostFragment) host).getMapClient() : null;
    }
}
