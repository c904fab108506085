/*
 * Holds one place from the nearby rain feed and its forecasts. The place fields are plain getters
 * and setters, and the forecasts list is created empty once and only ever appended to through
 * addForecast, so feed order is kept. Forecast is a separate mutable holder per time slot.
 */
package app.weather;

import java.util.ArrayList;

import app.model2.GeoPoint;

/**
 * A place of the nearby rain feed with its rain forecasts, in feed order.
 */
public class ForecastLocation {
    private String lastUpdate;
    private String source;
    private String location;
    private GeoPoint point;
    /**
     * Final and created empty, so it is never null even for a place with no forecasts.
     */
    private final ArrayList<Forecast> forecasts = new ArrayList<>();

    /**
     * One forecast time of a place.
     */
    public static class Forecast {
        /**
         * A numeric chance that stays 0.0 when never set, kept apart from the chanceOfRain text.
         */
        private double percentChance;
        private String chanceOfRain;
        private String icon;
        private String time;

        public double getPercentChance() {
            return percentChance;
        }

        public void setPercentChance(double percentChance) {
            this.percentChance = percentChance;
        }

        public String getChanceOfRain() {
            return chanceOfRain;
        }

        public void setChanceOfRain(String chanceOfRain) {
            this.chanceOfRain = chanceOfRain;
        }

        /**
         * The URL of the forecast icon.
         */
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        this.point = point;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up here too.
     */
    public ArrayList<Forecast> getForecasts() {
        return forecasts;
    }

    public void addForecast(Forecast forecast) {
        forecasts.add(forecast);
    }
}
