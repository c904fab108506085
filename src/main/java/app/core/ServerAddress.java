/*
 * Builds the server's HTTP base URL from the host in the phivolcs.server system property, or from
 * a built-in default host.
 */
package app.core;

public class ServerAddress {
    private static ServerAddress instance;
    private final String host = getHost();

    public static ServerAddress getInstance() {
        if (instance == null) {
            instance = new ServerAddress();
        }
        return instance;
    }

    // The system property phivolcs.server (host[:port]) points the app at another server.
    private String getHost() {
        return System.getProperty("phivolcs.server", "203.0.113.10");
    }

    public String getBaseUrl() {
        return "http://" + getHost() + "/";
    }

    public String getServerUrl() {
        return getBaseUrl();
    }
}
