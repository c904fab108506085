/*
 * Holds one air quality station as strings: a place name, its coordinates, and a colour, value and
 * level for each of seven reading kinds (AQI, PM2.5, PM10, O3, CO, SO2, NO2). Setters store their
 * argument unchanged. Getters pass the stored field through toSafeString and trim it, so any
 * cleanup happens on read, and every read repeats it.
 */
package app.records;

import static app.util.TextUtils2.toSafeString;

/**
 * One air quality station as DataParser.parseAirQualityStations reads it: the place and its
 * coordinates, then the latest color, value and level of each reading kind. Unset values read as "".
 */
public class AirQualityStation {

    /**
     * These three are read back through place(), latitude() and longitude(); the coordinates stay
     * as text and are not parsed to numbers here.
     */
    private String name;
    private String lat;
    private String lon;

    /**
     * Each reading kind has three fields in the order colour, value, level. A value getter is
     * named after the kind alone, so aqi() returns aqiValue.
     */
    private String aqiColor;
    private String aqiValue;
    private String aqiLevel;
    private String pm25Color;
    private String pm25Value;
    private String pm25Level;
    private String pm10Color;
    private String pm10Value;
    private String pm10Level;
    private String o3Color;
    private String o3Value;
    private String o3Level;
    private String coColor;
    private String coValue;
    private String coLevel;
    private String so2Color;
    private String so2Value;
    private String so2Level;
    private String no2Color;
    private String no2Value;
    private String no2Level;

    public String place() {
        return toSafeString(name).trim();
    }

    /**
     * Only surrounding whitespace is removed, so a stored " 14.6 " reads as "14.6"; nothing checks
     * that the text is a number.
     */
    public String latitude() {
        return toSafeString(lat).trim();
    }

    public String longitude() {
        return toSafeString(lon).trim();
    }

    public String aqi() {
        return toSafeString(aqiValue).trim();
    }

    /**
     * Colour text comes back as stored apart from trimming; nothing here checks its format.
     */
    public String aqiColor() {
        return toSafeString(aqiColor).trim();
    }

    public String pm25() {
        return toSafeString(pm25Value).trim();
    }

    public String pm25Color() {
        return toSafeString(pm25Color).trim();
    }

    public String pm10() {
        return toSafeString(pm10Value).trim();
    }

    public String pm10Color() {
        return toSafeString(pm10Color).trim();
    }

    public String o3() {
        return toSafeString(o3Value).trim();
    }

    public String o3Color() {
        return toSafeString(o3Color).trim();
    }

    public String co() {
        return toSafeString(coValue).trim();
    }

    public String coColor() {
        return toSafeString(coColor).trim();
    }

    /**
     * so2() and so2Color() take the same read path as the others: toSafeString, then trim.
     */
    public String so2() {
        return toSafeString(so2Value).trim();
    }

    public String so2Color() {
        return toSafeString(so2Color).trim();
    }

    public String no2() {
        return toSafeString(no2Value).trim();
    }

    public String no2Color() {
        return toSafeString(no2Color).trim();
    }

    /**
     * Stored as given and untrimmed; a later call to place() trims it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setAqiColor(String aqiColor) {
        this.aqiColor = aqiColor;
    }

    public void setAqiValue(String aqiValue) {
        this.aqiValue = aqiValue;
    }

    public void setAqiLevel(String aqiLevel) {
        this.aqiLevel = aqiLevel;
    }

    public void setPm25Color(String pm25Color) {
        this.pm25Color = pm25Color;
    }

    /**
     * Value setters keep the raw text, so pm25() trims it only when it is read.
     */
    public void setPm25Value(String pm25Value) {
        this.pm25Value = pm25Value;
    }

    public void setPm25Level(String pm25Level) {
        this.pm25Level = pm25Level;
    }

    public void setPm10Color(String pm10Color) {
        this.pm10Color = pm10Color;
    }

    public void setPm10Value(String pm10Value) {
        this.pm10Value = pm10Value;
    }

    public void setPm10Level(String pm10Level) {
        this.pm10Level = pm10Level;
    }

    public void setO3Color(String o3Color) {
        this.o3Color = o3Color;
    }

    public void setO3Value(String o3Value) {
        this.o3Value = o3Value;
    }

    public void setO3Level(String o3Level) {
        this.o3Level = o3Level;
    }

    public void setCoColor(String coColor) {
        this.coColor = coColor;
    }

    public void setCoValue(String coValue) {
        this.coValue = coValue;
    }

    public void setCoLevel(String coLevel) {
        this.coLevel = coLevel;
    }

    public void setSo2Color(String so2Color) {
        this.so2Color = so2Color;
    }

    public void setSo2Value(String so2Value) {
        this.so2Value = so2Value;
    }

    public void setSo2Level(String so2Level) {
        this.so2Level = so2Level;
    }

    public void setNo2Color(String no2Color) {
        this.no2Color = no2Color;
    }

    public void setNo2Value(String no2Value) {
        this.no2Value = no2Value;
    }

    /**
     * Level text is stored as given, like the colour and value of the same kind.
     */
    public void setNo2Level(String no2Level) {
        this.no2Level = no2Level;
    }
}
