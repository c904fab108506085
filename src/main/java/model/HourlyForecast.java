/*
 * Holds one forecast hour as mutable fields with no checks. getTime shares the date field with
 * getDate, and getDescription and setDescription share the forecast field with getForecast and
 * setForecast.
 */
package model;

/**
 * One hour of a Weatherbug forecast. The date is an ISO local time such as "2024-05-01T14:00"
 * (getTime is the same value); forecast = description.
 */
public class HourlyForecast {
    /**
     * Zero until setCityId is called.
     */
    private long cityId;
    /**
     * Kept as the text it was given; getTime returns it unparsed, so a caller that needs a time
     * value must parse it itself.
     */
    private String date = "";
    private String icon = "";
    private String forecast = "";
    private String wind = "";
    /**
     * These four numbers default to 0.0 and stay there when never set, so an absent value cannot
     * be told apart from a real zero.
     */
    private double temperature;
    private double feelsLike;
    private double humidity;
    private double dewPoint;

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

    public String getTime() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getForecast() {
        return forecast;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public String getDescription() {
        return forecast;
    }

    /**
     * Writes the same field as setForecast, so when both are called only the later text is kept.
     */
    public void setDescription(String description) {
        this.forecast = description;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getFeelsLike() {
        return feelsLike;
    }

    public void setFeelsLike(double feelsLike) {
        this.feelsLike = feelsLike;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }
}
