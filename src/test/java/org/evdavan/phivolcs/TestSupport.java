package org.evdavan.phivolcs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.util.DateUtils;
import stubserver.DataServer;

/**
 * Serves a copy of a data folder (a path, or a folder under src/test/resources) on the stub data
 * server, with "http://SERVER/" in its text files replaced by the server's base URL ("TODAY" by
 * today's "dd MMMM yyyy", "NOW_MS" by the time now), and points the
 * remote config and ServerAddress at it.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static DataServer startServer(String folder) throws IOException {
        Path copy = Files.createTempDirectory("data");
        DataServer server = DataServer.start(copy);
        String today = DateUtils.formatDate(new Date(), "dd MMMM yyyy");
        String now = String.valueOf(System.currentTimeMillis());
        Path source = Files.isDirectory(Paths.get(folder)) ? Paths.get(folder) : Paths.get("src/test/resources", folder);
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else if (file.toString().matches(".*\\.(json|html|txt|xml|kml|status)$")) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    text = text.replace("http://SERVER/", server.baseUrl()).replace("TODAY", today).replace("NOW_MS", now);
                    Files.write(target, text.getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.copy(file, target);
                }
            }
        }
        System.setProperty("remoteconfig.url", server.baseUrl() + "remote_config.json");
        System.setProperty("phivolcs.server", "127.0.0.1:" + server.port());
        setOnline(true);
        return server;
    }

    /** The test device's network: with online, the active network has internet access. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The test device gets an app (its package name) that handles the intent. */
    public static void addHandler(Intent intent, String packageName) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /** Fetches and activates the served remote config now (the app does it at its start). */
    public static void loadConfig() {
        Task<Void> fetch = FirebaseRemoteConfig.getInstance().fetch(0);
        idleUntil(fetch::isComplete);
        if (!fetch.isSuccessful()) {
            throw new AssertionError("remote config not fetched", fetch.getException());
        }
        Task<Boolean> activate = FirebaseRemoteConfig.getInstance().activate();
        idleUntil(activate::isComplete);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets background work and posted messages settle for a few seconds. */
    public static void idleUntilQuiet(android.app.Activity activity) {
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end && !activity.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }
}
