package model;

import java.util.ArrayList;
import java.util.Date;

/**
 * A world city with its Weatherbug daily and hourly forecasts. The id is the row id in
 * cities_weatherbug (getCityId is the same value). Parser, database and screens reach the same
 * fields under different names: city = name = cityName, territory = region = territoryName,
 * country = countryName, lastUpdate = lastUpdated.
 */
public class CityWeather {
    private long id;
    private String locationId = "";
    private String city = "";
    private String territory = "";
    private String country = "";
    private String slugName = "";
    private double latitude;
    private double longitude;
    private Date lastUpdate = new Date();
    private ArrayList dailyForecasts = new ArrayList();
    private ArrayList hourlyForecasts = new ArrayList();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCityId() {
        return id;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return city;
    }

    public String getCityName() {
        return city;
    }

    public void setCityName(String cityName) {
        this.city = cityName;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public String getRegion() {
        return territory;
    }

    public void setTerritoryName(String territoryName) {
        this.territory = territoryName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.country = countryName;
    }

    public String getSlugName() {
        return slugName;
    }

    public void setSlugName(String slugName) {
        this.slugName = slugName;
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

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Date getLastUpdated() {
        return lastUpdate;
    }

    public ArrayList getDailyForecasts() {
        return dailyForecasts;
    }

    public void setDailyForecasts(ArrayList dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

    public void addDailyForecast(DailyForecast forecast) {
        dailyForecasts.add(forecast);
    }

    public ArrayList getHourlyForecasts() {
        return hourlyForecasts;
    }

    public void setHourlyForecasts(ArrayList hourlyForecasts) {
        this.hourlyForecasts = hourlyForecasts;
    }

    public void addHourlyForecast(HourlyForecast forecast) {
        hourlyForecasts.add(forecast);
    }

    /**
     * Today's forecast is the first daily one, or null when there is none.
     */
    public DailyForecast getForecast() {
        return dailyForecasts == null || dailyForecasts.isEmpty() ? null : (DailyForecast) dailyForecasts.get(0);
    }

    public DailyForecast getTodayForecast() {
        return getForecast();
    }

    /**
     * Takes the update time and forecasts of the same city as stored in the database. A null
     * (nothing stored) leaves this city as it is.
     */
    public void setSavedData(CityWeather saved) {
        if (saved == null) {
            return;
        }
        lastUpdate = saved.getLastUpdate();
        dailyForecasts = saved.getDailyForecasts();
        hourlyForecasts = saved.getHourlyForecasts();
    }

    /**
     * The city name; the world city list is sorted on it.
     */
    @Override
    public String toString() {
        return city;
    }
}
