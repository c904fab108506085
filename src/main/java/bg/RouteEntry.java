package bg;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A tide-forecast city (row of cities_tide_forecast) with its daily tide tables. The id is the
 * row id; cityId is the tide site's location id and cityUrlId the id in its forecast page URL.
 * Other names for the same fields: city = name = query, cityId = locationId = code,
 * cityUrlId = urlId, lastUpdate = lastUpdated, forecasts = tideTables. A search row
 * [code, name, value] gives cityId, city and country.
 */
public class RouteEntry {
    private long id;
    private String cityId = "";
    private String city = "";
    private String country = "";
    private String cityUrlId = "";
    private Date lastUpdate = new Date();
    private List forecasts = new ArrayList();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getLocationId() {
        return cityId;
    }

    public void setCode(String code) {
        this.cityId = code;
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

    public void setName(String name) {
        this.city = name;
    }

    public String getQuery() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getValue() {
        return country;
    }

    public void setValue(String value) {
        this.country = value;
    }

    public String getCityUrlId() {
        return cityUrlId;
    }

    public void setCityUrlId(String cityUrlId) {
        this.cityUrlId = cityUrlId;
    }

    public String getUrlId() {
        return cityUrlId;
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

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdate = lastUpdated;
    }

    public List getForecasts() {
        return forecasts;
    }

    public void setForecasts(List forecasts) {
        this.forecasts = forecasts;
    }

    public List getTideTables() {
        return forecasts;
    }

    public void setTideTables(List tideTables) {
        this.forecasts = tideTables;
    }

    /**
     * The city name; the tide city list is sorted on it.
     */
    @Override
    public String toString() {
        return city;
    }
}
