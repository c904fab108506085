/*
 * Holds an overlay's title, description and bounding coordinates; the two text setters store input
 * passed through TextUtils2.toSafeString and trimmed, while the numeric setters keep values as
 * given.
 */
package app.model2;

import app.util.TextUtils2;

public class MapOverlay {

    private String title;
    private String description;
    /**
     * minLatitude and maxLatitude are stored apart from south and north, and no setter keeps the
     * two pairs in agreement or checks that min is at most max; no order of south and north or of
     * west and east is enforced either.
     */
    private double minLatitude;
    private double maxLatitude;
    private double south;
    private double east;
    private double north;
    private double west;
    

    public double getWest() {
        return west;
    }

    public double getSouth() {
        return south;
    }

    public double getEast() {
        return east;
    }

    public double getNorth() {
        return north;
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public void setWest(double west) {
        this.west = west;
    }

    public void setSouth(double south) {
        this.south = south;
    }

    public void setTitle(String title) {
        this.title = TextUtils2.toSafeString(title).trim();
    }

    public void setEast(double east) {
        this.east = east;
    }

    public void setNorth(double north) {
        this.north = north;
    }

    public void setDescription(String description) {
        this.description = TextUtils2.toSafeString(description).trim();
    }

    public void setMinLatitude(double minLatitude) {
        this.minLatitude = minLatitude;
    }

    public void setMaxLatitude(double maxLatitude) {
        this.maxLatitude = maxLatitude;
    }
}
