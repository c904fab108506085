/*
 * Holds one parsed country as plain fields filled by setters, with a few getters for the list and
 * search. Text getters pass their field through TextUtils2.toSafeString, while numeric getters
 * return stored values directly, boxed where the return type is Integer.
 */
package app.covid;

import app.util.TextUtils2;

/**
 * One country of the world COVID list, as read by CovidJsonParser.parseCountries. The list shows
 * pinned countries (status 0) first; the rank is the country's position in the feed.
 */
public class CountryData {
    /**
     * The value getRank returns; an unset id leaves it at 0.
     */
    private int id;
    /**
     * Boxed with default 1, so a country stays unpinned until setStatus(0) is called; the setter
     * takes a plain int, so nothing here sets this field to null.
     */
    private Integer status = 1;
    private String country;
    private String continent;
    /**
     * A separate field from iso2; getFlagCode reads iso2, not this value.
     */
    private String flag;
    private String iso2;
    private String rawJson;
    private int population;
    /**
     * Counts are plain ints, so each holds at most 2,147,483,647 and stays 0 until its setter
     * runs.
     */
    private int cases;
    private int todayCases;
    private int deaths;
    private int todayDeaths;
    private int recovered;
    private int todayRecovered;
    private int active;
    private int confirmed;
    private int critical;
    private int tests;
    private int casesPerOneMillion;
    private int deathsPerOneMillion;
    private int testsPerOneMillion;
    private int recoveredPerOneMillion;
    private int criticalPerOneMillion;
    private int activePerOneMillion;
    private int onePerCase;
    private int onePerDeath;
    private int onePerTest;

    public String getName() {
        return TextUtils2.toSafeString(country);
    }

    public Integer getRank() {
        // id is an int autoboxed on return, so the result is never null.
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * The feed entry as received, handed to the detail screen.
     */
    public String getJson() {
        return TextUtils2.toSafeString(rawJson);
    }

    /**
     * The only count with a getter in this class.
     */
    public int getCases() {
        return cases;
    }

    /**
     * The lower-case iso2 code that fills the flag URL pattern.
     */
    public String getFlagCode() {
        return TextUtils2.toSafeString(iso2);
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Any int is stored as given; nothing here limits the value to 0 or 1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public void setPopulation(int population) {
        this.population = population;
    }

    public void setCases(int cases) {
        this.cases = cases;
    }

    public void setTodayCases(int todayCases) {
        this.todayCases = todayCases;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public void setTodayDeaths(int todayDeaths) {
        this.todayDeaths = todayDeaths;
    }

    public void setRecovered(int recovered) {
        this.recovered = recovered;
    }

    public void setTodayRecovered(int todayRecovered) {
        this.todayRecovered = todayRecovered;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public void setCritical(int critical) {
        this.critical = critical;
    }

    public void setTests(int tests) {
        this.tests = tests;
    }

    public void setCasesPerOneMillion(int casesPerOneMillion) {
        this.casesPerOneMillion = casesPerOneMillion;
    }

    public void setDeathsPerOneMillion(int deathsPerOneMillion) {
        this.deathsPerOneMillion = deathsPerOneMillion;
    }

    public void setTestsPerOneMillion(int testsPerOneMillion) {
        this.testsPerOneMillion = testsPerOneMillion;
    }

    public void setRecoveredPerOneMillion(int recoveredPerOneMillion) {
        this.recoveredPerOneMillion = recoveredPerOneMillion;
    }

    public void setCriticalPerOneMillion(int criticalPerOneMillion) {
        this.criticalPerOneMillion = criticalPerOneMillion;
    }

    public void setActivePerOneMillion(int activePerOneMillion) {
        this.activePerOneMillion = activePerOneMillion;
    }

    public void setOnePerCase(int onePerCase) {
        this.onePerCase = onePerCase;
    }

    public void setOnePerDeath(int onePerDeath) {
        this.onePerDeath = onePerDeath;
    }

    public void setOnePerTest(int onePerTest) {
        this.onePerTest = onePerTest;
    }

    /**
     * The search provider matches and lists countries by this text.
     */
    @Override
    public String toString() {
        return getName();
    }
}
