/*
 * Mutable holder of one reading: setters store values exactly as given, and each text getter
 * cleans the stored value on every read through toSafeString and trim, so the fields keep any
 * padding while callers never see it. The two coordinates are plain doubles and skip that step.
 */
package app.records;

import static app.util.TextUtils2.toSafeString;

/**
 * One station reading of DataParser.parseSiteReadings / parseMarkerSiteReadings: the site's name,
 * the reading's date and time and value, the position, and the type (the source's code, e.g.
 * "lightning"). Lightning strikes also carry their image, flash type and amplitude. Unset texts
 * read as "".
 */
public class SiteReading {

    private String name;
    private String description;
    private String datetime;
    private String value;
    private String type;
    /**
     * Latitude and longitude default to 0.0 when never set, so an unset position reads as the
     * point 0, 0 rather than as missing.
     */
    private double latitude;
    private double longitude;

    /**
     * The lightning getters apply the same read-time trim as the common fields.
     */
    private String lightningType;
    private String imageUrl;
    private String flashType;
    private String amplitude;

    public String getName() {
        return toSafeString(name).trim();
    }

    public String getDescription() {
        return toSafeString(description).trim();
    }

    public String getDatetime() {
        return toSafeString(datetime).trim();
    }

    /**
     * Trimming happens at read time: after setValue(" 12.5 "), getValue() returns "12.5", while
     * the field still holds the padded text.
     */
    public String getValue() {
        return toSafeString(value).trim();
    }

    public String getType() {
        return toSafeString(type).trim();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLightningType() {
        return toSafeString(lightningType).trim();
    }

    public String getImageUrl() {
        return toSafeString(imageUrl).trim();
    }

    public String getFlashType() {
        return toSafeString(flashType).trim();
    }

    public String getAmplitude() {
        return toSafeString(amplitude).trim();
    }

    /**
     * Setters do no checking or trimming; null and blank values are stored as given.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLightningType(String lightningType) {
        this.lightningType = lightningType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFlashType(String flashType) {
        this.flashType = flashType;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }
}
