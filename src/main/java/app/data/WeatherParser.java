/*
 * Parses JSON arrays from a weather service into city, hourly and daily forecast model objects.
 * Each JSON key is looked up through a caller-supplied map from fixed logical names to the
 * service's field names. Each method builds its list inside a single try block, so the first
 * missing key, wrong type or bad number ends parsing, logs the error and returns the objects
 * finished so far. The two forecast methods then log every parsed entry before returning the list.
 */
package app.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.Logs;
import app.util.TextUtils2;
import model.CityWeather;
import model.DailyForecast;
import model.HourlyForecast;

public abstract class WeatherParser {

    /**
     * Expects a top-level JSON array of city objects. The fields map must hold every
     * my_weather_search_* name used below, because a missing mapping passes a null key to
     * getString, which throws and aborts the loop.
     */
    public static ArrayList parseWeatherCities(String jsonString, Map fields) {
        ArrayList entities = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int m = 0; m < jsonArray.length(); m++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(m);
                CityWeather cw = new CityWeather();
                cw.setCityName(jsonObject.getString((String) fields.get("my_weather_search_city_name")));
                cw.setCountryName(jsonObject.getString((String) fields.get("my_weather_search_country_name")));
                cw.setTerritoryName(jsonObject.getString((String) fields.get("my_weather_search_territory_name")));
                cw.setSlugName(jsonObject.getString((String) fields.get("my_weather_search_slug_name")));
                // Coordinates arrive as JSON strings and are converted with Double.parseDouble, so
                // "12.5" becomes 12.5, while an empty or non-numeric string throws and ends
                // parsing.
                cw.setLatitude(Double.parseDouble(jsonObject.getString((String) fields.get("my_weather_search_latitude"))));
                cw.setLongitude(Double.parseDouble(jsonObject.getString((String) fields.get("my_weather_search_longitude"))));
                String stateCode = (String) fields.get("my_weather_search_state_code");
                // The state code is optional. When its key is present and not JSON null, it is
                // appended to the city name, so "Springfield" with state "IL" becomes
                // "Springfield, IL".
                if (jsonObject.has(stateCode) && jsonObject.get(stateCode) != JSONObject.NULL) {
                    cw.setCityName(cw.getCityName() + ", " + jsonObject.get(stateCode));
                }
                entities.add(cw);
            }
        } catch (Exception e) {
            Logs.logError(WeatherParser.class.getSimpleName(), e);
        }
        return entities;
    }

    /**
     * Each array element becomes one HourlyForecast. Temperature is read with getInt, and
     * feels-like, humidity and dew point with getDouble; a value that cannot be converted throws
     * and stops the loop.
     */
    public static ArrayList parseHourlyForecasts(String jsonString, Map mappings) {
        ArrayList dailies = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int m = 0; m < jsonArray.length(); m++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(m);
                HourlyForecast daily = new HourlyForecast();
                daily.setDate(jsonObject.getString((String) mappings.get("my_weather_hour_date")));
                daily.setTemperature(jsonObject.getInt((String) mappings.get("my_weather_hour_temperature")));
                daily.setFeelsLike(jsonObject.getDouble((String) mappings.get("my_weather_hour_feels_like")));
                daily.setDescription(jsonObject.getString((String) mappings.get("my_weather_hour_description")));
                daily.setIcon(jsonObject.getString((String) mappings.get("my_weather_hour_icon")));
                daily.setHumidity(jsonObject.getDouble((String) mappings.get("my_weather_hour_humidity")));
                String wind = jsonObject.getString((String) mappings.get("my_weather_hour_wind"));
                // The wind text keeps only its letters and is followed by the integer found under
                // the literal key "WindSpeed", which is not taken from the mappings. For a
                // direction of "N-NW" and a speed of 14, the text passed to toSafeString is "NNW
                // 14".
                wind = TextUtils2.toSafeString(wind.replaceAll("[^A-Za-z]+", "").trim() + " " + jsonObject.getInt("WindSpeed"));
                daily.setWind(wind);
                daily.setDewPoint(jsonObject.getDouble((String) mappings.get("my_weather_hour_dew")));
                dailies.add(daily);
            }
        } catch (Exception e) {
            Logs.logError(WeatherParser.class.getSimpleName(), e);
        }
        // This logging loop also runs after an exception and covers the forecasts parsed before
        // it.
        for (Iterator it = dailies.iterator(); it.hasNext(); ) {
            HourlyForecast daily = (HourlyForecast) it.next();
            Logs.logInfo(WeatherParser.class.getSimpleName(), "date: " + daily.getDate());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "icon: " + daily.getIcon());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "forecast: " + daily.getDescription());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "wind: " + daily.getWind());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "temperature: " + daily.getTemperature());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "Feels Like: " + daily.getFeelsLike());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "humidity: " + daily.getHumidity());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "Dew Point: " + daily.getDewPoint());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "------------------------------------");
        }
        return dailies;
    }

    /**
     * Each element may hold a day section and a night section, looked up by mapped keys. A section
     * that is absent or JSON null is treated as null, and its fields are left unset.
     */
    public static ArrayList parseDailyForecasts(String jsonString, Map mappings) {
        ArrayList dailies = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int m = 0; m < jsonArray.length(); m++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(m);
                // A section that is present must be a JSON object; any other value makes the cast
                // throw, and the catch below handles that too.
                JSONObject daySection = (jsonObject.has((String) mappings.get("my_weather_day_section")) && jsonObject.get((String) mappings.get("my_weather_day_section")) != JSONObject.NULL) ? (JSONObject) jsonObject.get((String) mappings.get("my_weather_day_section")) : null;
                JSONObject nightSection = (jsonObject.has((String) mappings.get("my_weather_night_section")) && jsonObject.get((String) mappings.get("my_weather_night_section")) != JSONObject.NULL) ? (JSONObject) jsonObject.get((String) mappings.get("my_weather_night_section")) : null;
                DailyForecast daily = new DailyForecast();
                if (daySection != null) {
                    daily.setDate(daySection.getString((String) mappings.get("my_weather_day_date")));
                    daily.setDetail(daySection.getString((String) mappings.get("my_weather_day_detail")));
                    daily.setSummary(daySection.getString((String) mappings.get("my_weather_day_summary")));
                    daily.setTemperature(daySection.getDouble((String) mappings.get("my_weather_day_temperature")));
                    daily.setIcon(daySection.getString((String) mappings.get("my_weather_day_icon")));
                }
                if (nightSection != null) {
                    // The night date is used only while the date is still empty, so when both
                    // sections are present the day date wins.
                    if (daily.getDate().length() == 0) {
                        daily.setDate(nightSection.getString((String) mappings.get("my_weather_night_date")));
                    }
                    daily.setNightDetail(nightSection.getString((String) mappings.get("my_weather_night_detail")));
                    daily.setNightSummary(nightSection.getString((String) mappings.get("my_weather_night_summary")));
                    daily.setNightTemperature(nightSection.getDouble((String) mappings.get("my_weather_night_temperature")));
                    daily.setNightIcon(nightSection.getString((String) mappings.get("my_weather_night_icon")));
                }
                dailies.add(daily);
            }
        } catch (Exception e) {
            Logs.logError(WeatherParser.class.getSimpleName(), e);
        }
        // Each forecast is logged as a day block followed by a night block, using the day and
        // night getters.
        for (Iterator it = dailies.iterator(); it.hasNext(); ) {
            DailyForecast daily = (DailyForecast) it.next();
            Logs.logInfo(WeatherParser.class.getSimpleName(), "[Day]");
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- Description: " + daily.getDayDetail());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- Summary: " + daily.getDaySummary());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- Temperature: " + daily.getDayTemperature());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- IconCode: " + daily.getDayIcon());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "[Night]");
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- Description: " + daily.getNightDetail());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- Summary: " + daily.getNightSummary());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- Temperature: " + daily.getNightTemperature());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "- IconCode: " + daily.getNightIcon());
            Logs.logInfo(WeatherParser.class.getSimpleName(), "------------------------------------");
        }
        return dailies;
    }
}
