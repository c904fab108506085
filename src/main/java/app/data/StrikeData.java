/*
 * Holds one strike as received: text fields for kind, flash type, icon URL, time and amplitude,
 * plus coordinates as doubles, each with a plain getter and setter.
 */
package app.data;

/**
 * One lightning strike of the "url_lightning" feed.
 */
public class StrikeData {
    private String type;
    private String flashType;
    private String url;
    /**
     * Time and amplitude are kept as strings, so no number or date parsing happens here.
     */
    private String timestamp;
    private String amplitude;
    /**
     * Both coordinates default to 0.0 until set, which is itself a valid point, so an unset
     * position cannot be told apart by value.
     */
    private double latitude;
    private double longitude;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlashType() {
        return flashType;
    }

    public void setFlashType(String flashType) {
        this.flashType = flashType;
    }

    /**
     * The URL of the strike's marker icon.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
