/*
 * Holds one forecast day as mutable fields with getters and setters, where every text field starts
 * as an empty string and the entry list starts as an empty ArrayList. Sun and moon times each have
 * two getter spellings over one field, and the moon times also have two setter spellings, so
 * either name reads or writes the same value.
 */
package bg;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a tide forecast: its tide entries and sun and moon times (row of
 * tide_daily_info_forecasts). sunrise = sunRise, sunset = sunSet, moonrise = moonRise,
 * moonset = moonSet. Times not given stay empty.
 */
public class TideTable {
    private long id;
    private String date = "";
    private String sunrise = "";
    private String sunset = "";
    private String moonrise = "";
    private String moonset = "";
    /**
     * A raw List, so callers cast its elements. setEntries replaces the list object itself and
     * getEntries returns that same object, so changes made through it show up here.
     */
    private List entries = new ArrayList();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunRise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getSunSet() {
        return sunset;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public String getMoonRise() {
        return moonrise;
    }

    public void setMoonRise(String moonRise) {
        this.moonrise = moonRise;
    }

    public String getMoonset() {
        return moonset;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    public String getMoonSet() {
        return moonset;
    }

    public void setMoonSet(String moonSet) {
        this.moonset = moonSet;
    }

    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }
}
