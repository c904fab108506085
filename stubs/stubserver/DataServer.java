/*
 * Stub data server (stand-in for the app's remote data servers, which can't be had here): a small
 * HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that serves the files of one folder
 * for runs and tests. The request path names the file (the query string is ignored); GET, POST,
 * PUT and HEAD are answered alike. Content-Type comes from the file's extension; a missing file
 * gives 404. A sidecar file "<file>.status" holding a number makes that number the response status
 * (the body is the file when it exists, else empty). The last requests (method, path with query,
 * body) are kept, so a run or test can check what the app sent.
 * Run alone: java stubserver.DataServer FOLDER  (prints the base URL, serves until killed).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DataServer {
    /** How many of the last requests are kept. */
    public static final int KEPT_REQUESTS = 100;

    private static final Map<String, String> CONTENT_TYPES = Map.of(
            "json", "application/json; charset=utf-8",
            "html", "text/html; charset=utf-8",
            "txt", "text/plain; charset=utf-8",
            "xml", "application/xml; charset=utf-8",
            "kml", "application/vnd.google-earth.kml+xml; charset=utf-8",
            "png", "image/png",
            "jpg", "image/jpeg",
            "gif", "image/gif",
            "mp4", "video/mp4");

    /** One request as the server received it. */
    public record Request(String method, String pathAndQuery, String body) {
    }

    private final Path folder;
    private final HttpServer server;
    private final Deque<Request> requests = new ArrayDeque<>();

    private DataServer(Path folder, HttpServer server) {
        this.folder = folder;
        this.server = server;
    }

    /** Serves the folder on 127.0.0.1 at a free port. */
    public static DataServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DataServer dataServer = new DataServer(folder.toAbsolutePath().normalize(), server);
        server.createContext("/", dataServer::handle);
        server.start();
        return dataServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last requests received, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String query = exchange.getRequestURI().getRawQuery();
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                if (requests.size() == KEPT_REQUESTS) {
                    requests.removeFirst();
                }
                requests.addLast(new Request(exchange.getRequestMethod(),
                        exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query), body));
            }

            Path file = folder.resolve(path.replaceFirst("^/+", "")).normalize();
            Path statusFile = file.resolveSibling(file.getFileName() + ".status");
            boolean found = file.startsWith(folder) && Files.isRegularFile(file);
            boolean hasStatus = file.startsWith(folder) && Files.isRegularFile(statusFile);
            int status = hasStatus ? Integer.parseInt(Files.readString(statusFile).trim()) : found ? 200 : 404;
            byte[] content = found ? Files.readAllBytes(file) : new byte[0];

            String name = file.getFileName() == null ? "" : file.getFileName().toString();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            exchange.getResponseHeaders().set("Content-Type",
                    found ? CONTENT_TYPES.getOrDefault(extension, "application/octet-stream") : "text/plain; charset=utf-8");
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(status, head || content.length == 0 ? -1 : content.length);
            if (!head && content.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
            }
        }
    }

    /** Serves args[0] until killed and prints the base URL. */
    public static void main(String[] args) throws Exception {
        DataServer server = start(Path.of(args[0]));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
