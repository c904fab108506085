/*
 * Holds a named map point with latitude and longitude as doubles, which read 0.0 until set. Its
 * name and description pass through toSafeString without trimming. toString returns the name, so
 * printing a marker shows its name.
 */
package app.quake;

import static app.util.TextUtils2.toSafeString;

public class Marker2 {
    private double latitude;
    private double longitude;

    private String name;
    private String description;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return toSafeString(name);
    }

    public String getDescription() {
        return toSafeString(description);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = toSafeString(name);
    }

    public void setDescription(String description) {
        this.description = toSafeString(description);
    }

    @Override
    public String toString() {
        return getName();
    }

}
