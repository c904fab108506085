/*
 * Abstract base for a located site, with a label, name, latitude, longitude, elevation and
 * address. Text fields are trimmed through toSafeString both when set and when read. Numbers are
 * stored as given, with no range check.
 */
package app.quake;

import static app.util.TextUtils2.toSafeString;

public abstract class Site {

    private String label;
    private String name;

    private double latitude;
    private double longitude;
    /**
     * Held as a float, so it has less precision than the double coordinates.
     */
    private float elevation;
    private String address;

    public String getName() {
        return toSafeString(name).trim();
    }

    public String getLabel() {
        return toSafeString(label).trim();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getElevation() {
        return elevation;
    }

    public String getAddress() {
        return toSafeString(address).trim();
    }

    public void setName(String name) {
        this.name = toSafeString(name).trim();
    }

    public void setLabel(String label) {
        this.label = toSafeString(label).trim();
    }

    public void setLatitude(double lat) {
        this.latitude = lat;
    }

    public void setLongitude(double lon) {
        this.longitude = lon;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setAddress(String address) {
        this.address = toSafeString(address).trim();
    }

    /**
     * Returns the label rather than the name, so printing a site shows its label.
     */
    @Override
    public String toString() {
        return getLabel();
    }

}
