/*
 * Checks the weather, rainfall and table parsers. The weather parsers take a map from field roles
 * to the JSON member names they should read, so each test builds that map with short names that
 * match its input. The list tests show that parsing stops at the first item that fails and keeps
 * the items before it.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bg.RouteEntry;
import bg.TideTable;
import model.CityWeather;
import model.DailyForecast;
import model.HourlyForecast;
import zf.LongTextRecord;

@RunWith(RobolectricTestRunner.class)
public class WeatherParsersTest {
    /**
     * Arguments alternate key and value; an odd count would throw at pairs[i + 1].
     */
    private static Map<String, String> keys(String... pairs) {
        Map<String, String> keys = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            keys.put(pairs[i], pairs[i + 1]);
        }
        return keys;
    }

    @Test
    public void weatherParserAddsStateCodesAndKeepsCitiesBeforeABadOne() {
        Map<String, String> keys = keys("my_weather_search_city_name", "n", "my_weather_search_country_name", "c",
                "my_weather_search_territory_name", "t", "my_weather_search_slug_name", "s",
                "my_weather_search_latitude", "la", "my_weather_search_longitude", "lo", "my_weather_search_state_code", "st");
        // Paris has a state code, so its city reads "Paris, TX"; Lyon's latitude "x" fails, so
        // Lyon and Nice after it are dropped, leaving one city.
        List<?> cities = WeatherParser.parseWeatherCities("[{n:'Paris',c:'US',t:'Texas',s:'p',la:'33.6',lo:'-95.5',st:'TX'},"
                + "{n:'Lyon',c:'FR',t:'',s:'l',la:'x',lo:'4.8'},{n:'Nice',c:'FR',t:'',s:'n',la:'43.7',lo:'7.2'}]", keys);
        assertEquals(1, cities.size());
        assertEquals("Paris, TX", ((CityWeather) cities.get(0)).getCity());

        Map<String, String> day = keys("my_weather_day_section", "d", "my_weather_night_section", "n",
                "my_weather_night_date", "date", "my_weather_night_detail", "x", "my_weather_night_summary", "s",
                "my_weather_night_temperature", "t", "my_weather_night_icon", "i");
        // The day section is null and only the night is present, so the date comes from the night
        // and the day icon is an empty string.
        DailyForecast tonight = (DailyForecast) WeatherParser.parseDailyForecasts(
                "[{d:null,n:{date:'2025-01-05',x:'Clear',s:'Clear',t:12.5,i:'n01'}}]", day).get(0);
        assertEquals("2025-01-05", tonight.getDate());
        assertEquals("", tonight.getDayIcon());

        Map<String, String> hour = keys("my_weather_hour_date", "d", "my_weather_hour_temperature", "t",
                "my_weather_hour_feels_like", "f", "my_weather_hour_description", "s", "my_weather_hour_icon", "i",
                "my_weather_hour_humidity", "h", "my_weather_hour_wind", "w", "my_weather_hour_dew", "e");
        // The WindSpeed member is not in the key map but is still read: "S.E." loses its dots and
        // is joined with 9 to give "SE 9".
        HourlyForecast hourly = (HourlyForecast) WeatherParser.parseHourlyForecasts(
                "[{d:'2025-01-05T14:00',t:21.7,f:20.5,s:'Sunny',i:'d01',h:55,w:'S.E.',WindSpeed:9,e:10}]", hour).get(0);
        // 21.7 is asserted as exactly 21 with zero tolerance, so the temperature is cut to whole
        // degrees.
        assertEquals(21, hourly.getTemperature(), 0);
        assertEquals("SE 9", hourly.getWind());
    }

    @Test
    public void rainfallParserKeepsTheDaysBeforeAnIncompleteOne() {
        String day = "location_id:'1',rainfall_to:'2',temp_min:'24',temp_max:'31',temp_mean:'27',rel_humidity:'80',"
                + "wind_speed:'3',rainfall_de:'Rain',cloud_cover:'Cloudy',wind_direct:'NE'";
        // Day 2 has only rainfall_to and is incomplete, so day 1 is kept and day 3 after it is
        // dropped.
        List<?> days = RainfallParser.parseRainfallRecords("{issue_date:'Jan 5, 2025 8:00 AM',data:[{day:1," + day
                + "},{day:2,rainfall_to:'1'},{day:3," + day + "}]}");
        assertEquals(1, days.size());
        // The reply's issue date is stored in each record's eleventh field.
        assertEquals("Jan 5, 2025 8:00 AM", ((LongTextRecord) days.get(0)).getEleventh());
    }

    /** TableParser.java:63,100,102,127 select("") (blanked selectors): any tide row or nested table throws. */
    @Test
    public void tableParserReadsSearchRowsButNoTideRows() {
        // Each row is [id, name, country]; the second row, whose last field is empty, is not kept.
        List<?> rows = TableParser.parseRouteRows("[['7','Manila','Philippines'],['9','Nowhere','']]");
        assertEquals(1, rows.size());
        assertEquals("7", ((RouteEntry) rows.get(0)).getCityId());

        // The arguments after the HTML are a day count, the selector for today's table and the
        // selector for day cells.
        assertThrows(IllegalArgumentException.class, () -> TableParser.parseTideTables(
                "<table class=today><tbody><tr><td>High</td></tr></tbody></table>", 5, "table.today", "td.day"));
        assertThrows(IllegalArgumentException.class, () -> TableParser.parseTideTables(
                "<table><tr><td class=day><table><tr><td>High</td></tr></table></td></tr></table>", 5, "table.today", "td.day"));
        // Asking for one day with two empty day cells gives one table with no entries, so the
        // count caps the result.
        List<?> empty = TableParser.parseTideTables("<table><tr><td class=day></td><td class=day></td></tr></table>",
                1, "table.today", "td.day");
        assertEquals(1, empty.size());
        assertEquals(0, ((TideTable) empty.get(0)).getEntries().size());
    }
}
