/*
 * Holds a place with a region, name, category, coordinates and an integer depth. Text fields are
 * trimmed both when set and when read, while numbers are stored as given.
 */
package app.quake;

import static app.util.TextUtils2.toSafeString;

public class Place {

    private String region;
    private String name;

    /**
     * Coordinates are stored without any range check and read 0.0 until set.
     */
    private double latitude;
    private double longitude;

    private int depth;

    private String category;

    public String getRegion() {
        return toSafeString(region).trim();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return toSafeString(name).trim();
    }

    public int getDepth() {
        return depth;
    }

    public void setRegion(String region) {
        this.region = toSafeString(region).trim();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = toSafeString(name).trim();
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getCategory() {
        return toSafeString(category).trim();
    }

    public void setCategory(String category) {
        this.category = toSafeString(category).trim();
    }


    /**
     * Returns the trimmed name, so a place printed in a list or log shows by name alone.
     */
    @Override
    public String toString() {
        return getName();
    }
}
