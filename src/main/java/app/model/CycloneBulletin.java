package app.model;

/**
 * One pin of a cyclone path, as CycloneParser reads it. The id is the pin's date and time: the
 * "dateTime" field of a PAGASA pin, or the info key of a Bagong PAGASA pin, and the map reads it
 * as getDateTime. Location, gustiness and maximum wind are not in either feed, so they stay "".
 */
public class CycloneBulletin {
    private String name = "";
    private String date = "";
    private String id = "";
    private String type = "";
    private double radius;
    private double latitude;
    private double longitude;
    private String icon;
    private String color;
    private boolean forecast;
    private final String location = "";
    private final String gustiness = "";
    private final String maxWindSpeed = "";

    public String getName() {
        return name;
    }

    public void setCycloneName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTime() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The wind radius in km; 0 for the eye.
     */
    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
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

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * A colour resource name or a "#rrggbb" value; null when the feed has none.
     */
    public String getColorName() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setForecast(boolean forecast) {
        this.forecast = forecast;
    }

    public String getLocation() {
        return location;
    }

    public String getGustiness() {
        return gustiness;
    }

    public String getMaxWindSpeed() {
        return maxWindSpeed;
    }
}
