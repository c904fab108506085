/*
 * Holds one GDACS alert as plain mutable fields with a getter and setter each and no checks. Every
 * field starts null until set. The period ends and both URLs are kept as unparsed strings, so
 * readers must parse them themselves and cannot assume fromDate precedes toDate.
 */
package app.volcano;

import app.model2.GeoPoint;

/**
 * One GDACS alert: where it is, its title (the feed's description), country, period, icon and
 * report page.
 */
public class VolcanoEvent {

    private GeoPoint location;
    private String title;
    private String country;
    private String fromDate;
    private String toDate;
    private String iconUrl;
    private String url;

    public GeoPoint getLocation() {
        return location;
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
