/*
 * Mutable holder of one reading whose fields are all text, coordinates included, so any numeric
 * use needs parsing outside this class. Setters store values as given, and getters trim on every
 * read through toSafeString.
 */
package app.records;

import static app.util.TextUtils2.toSafeString;

/**
 * One reading of DataParser.parseResultList: the site's code and name, the reading's date, the
 * site's coordinates as text and the value. Unset fields read as "".
 */
public class WaterLevelReading {

    private String id;
    private String name;
    private String date;
    private String latitude;
    private String longitude;
    private String value;

    public String getId() {
        return toSafeString(id).trim();
    }

    public String getName() {
        return toSafeString(name).trim();
    }

    public String getDate() {
        return toSafeString(date).trim();
    }

    /**
     * Coordinates come back as trimmed text with no numeric check: " 14.5 " reads as "14.5", and a
     * non-number is returned unchanged apart from trimming.
     */
    public String getLatitude() {
        return toSafeString(latitude).trim();
    }

    public String getLongitude() {
        return toSafeString(longitude).trim();
    }

    public String getValue() {
        return toSafeString(value).trim();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
