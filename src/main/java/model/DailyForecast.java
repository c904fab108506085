/*
 * Holds one forecast day as mutable fields with no checks. Each alias getter or setter reads or
 * writes the same backing field as its counterpart, so a value set under one name is seen under
 * all of them. Setters store whatever they are given, so passing null replaces the empty-string
 * default.
 */
package model;

/**
 * One day of a Weatherbug forecast, with a day part and a night part. The parser, the database
 * and the screens name the same fields differently: dayDetail = detail = dayDescription,
 * daySummary = summary, dayTemp = dayTemperature = temperature, dayIcon = icon = dayIconCode, and
 * the same for the night part. An absent part keeps empty texts.
 */
public class DailyForecast {
    /**
     * Zero until setCityId is called; nothing in this class ties it to a city.
     */
    private long cityId;
    /**
     * Kept as the text it was given; it is not parsed or checked here.
     */
    private String date = "";
    private String dayDetail = "";
    private String daySummary = "";
    private String dayIcon = "";
    /**
     * Stays 0.0 when never set, so a missing day temperature reads the same as a real reading of
     * zero.
     */
    private double dayTemp;
    private String nightDetail = "";
    private String nightSummary = "";
    private String nightIcon = "";
    /**
     * Like dayTemp, 0.0 until set; only setNightTemp and setNightTemperature change it.
     */
    private double nightTemp;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayDetail() {
        return dayDetail;
    }

    public void setDayDetail(String dayDetail) {
        this.dayDetail = dayDetail;
    }

    /**
     * The short aliases setDetail, setSummary, setIcon and setTemperature all write the day part;
     * the night part is reached only through the night-prefixed names.
     */
    public void setDetail(String detail) {
        this.dayDetail = detail;
    }

    public String getDayDescription() {
        return dayDetail;
    }

    public String getDaySummary() {
        return daySummary;
    }

    public void setDaySummary(String daySummary) {
        this.daySummary = daySummary;
    }

    public void setSummary(String summary) {
        this.daySummary = summary;
    }

    public String getDayIcon() {
        return dayIcon;
    }

    public String getDayIconCode() {
        return dayIcon;
    }

    public void setDayIconCode(String dayIconCode) {
        this.dayIcon = dayIconCode;
    }

    public void setIcon(String icon) {
        this.dayIcon = icon;
    }

    public double getDayTemp() {
        return dayTemp;
    }

    public void setDayTemp(double dayTemp) {
        this.dayTemp = dayTemp;
    }

    public double getDayTemperature() {
        return dayTemp;
    }

    /**
     * Sets the day temperature only, so a value given here never reaches nightTemp.
     */
    public void setTemperature(double temperature) {
        this.dayTemp = temperature;
    }

    public String getNightDetail() {
        return nightDetail;
    }

    public void setNightDetail(String nightDetail) {
        this.nightDetail = nightDetail;
    }

    public String getNightDescription() {
        return nightDetail;
    }

    public String getNightSummary() {
        return nightSummary;
    }

    public void setNightSummary(String nightSummary) {
        this.nightSummary = nightSummary;
    }

    public String getNightIcon() {
        return nightIcon;
    }

    public void setNightIcon(String nightIcon) {
        this.nightIcon = nightIcon;
    }

    public String getNightIconCode() {
        return nightIcon;
    }

    public void setNightIconCode(String nightIconCode) {
        this.nightIcon = nightIconCode;
    }

    public double getNightTemp() {
        return nightTemp;
    }

    public void setNightTemp(double nightTemp) {
        this.nightTemp = nightTemp;
    }

    public double getNightTemperature() {
        return nightTemp;
    }

    public void setNightTemperature(double nightTemperature) {
        this.nightTemp = nightTemperature;
    }
}
