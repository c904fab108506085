/*
 * Lazily created singleton holding the app's shared settings. Mutable values such as message,
 * keywords, title, link, enabled flag, ad unit id, store URL and store installers are written
 * through setters and read back unchanged by the getters. Fixed constants cover length, source
 * codes, hashtags, a file placeholder and a timeout. The base URL is not stored here: it comes
 * from ServerAddress on each call.
 */
package app.core;

public class AppConfig {
    private static AppConfig instance;
    private String message;
    public final int MAX_LENGTH = 20;
    public final long SOURCE_NONE = 0L;
    public final long SOURCE_ONE = 1;
    public final long SOURCE_TWO = 2;
    public final String HASHTAG_EARTHQUAKE = "#EarthquakePH";
    public final String HASHTAG_VOLCANO = "#VolcanoPH";
    public final String HASHTAG_WEATHER = "#WeatherPH";
    public final String FILE_PLACEHOLDER = "[[file]]";
    public final int TIMEOUT_MS = 120000;
    /**
     * Keywords, title and link stay null until their setters are called, so readers must handle
     * null.
     */
    private String[] keywords = null;
    private String title = null;
    private String link = null;
    /**
     * Starts enabled; only setEnabled(false) turns it off.
     */
    private boolean enabled = true;
    private String adUnitId;
    private String storeUrl;
    private String[] storeInstallers;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Always -1, whatever the state, and so distinct from SOURCE_NONE, which is 0.
     */
    public long getNoValue() {
        return -1L;
    }

    public String[] getKeywords() {
        return this.keywords;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLink() {
        return this.link;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBaseUrl() {
        // Read from ServerAddress on each call, so a change to the server system property shows up
        // here without resetting this config.
        return ServerAddress.getInstance().getBaseUrl();
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getStoreUrl() {
        return this.storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setStoreInstallers(String[] storeInstallers) {
        // The caller's array is kept as given, so later changes to it show up in
        // getStorePackageName.
        this.storeInstallers = storeInstallers;
    }

    /**
     * The first of the store installers, or null when none is set.
     */
    public String getStorePackageName() {
        return storeInstallers == null || storeInstallers.length == 0 ? null : storeInstallers[0];
    }
}
