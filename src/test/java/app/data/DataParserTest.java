/*
 * Checks the JSON parsers for water level results, site readings and air quality replies, run
 * under Robolectric. Most assertions join several getters into one space-separated string, so a
 * single comparison covers every mapped field at once. Coordinates sent as strings come back
 * unchanged as text.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.records.AirQualityStation;
import app.records.WaterLevelReading;
import app.records.SiteReading;

@RunWith(RobolectricTestRunner.class)
public class DataParserTest {

    /**
     * The site key of each result item is a blanked literal (DataParser.java:201 reads the member
     * ""), so an item without that member ends the list there.
     */
    @Test
    public void resultListReadsArraysAndKeyedObjectsUpToAnItemWithoutTheBlankedKey() {
        // Fields shared by every item; lat and lng are strings here and appear as-is in the joined
        // output.
        String site = "\"siteName\": \"A\", \"dateTime\": \"d\", \"lat\": \"14.5\", \"lng\": \"121.0\", \"value\": \"2\"";
        // The result may be an object keyed by arbitrary names, whose values are read as the
        // items.
        List keyed = DataParser.parseResultList("{\"result\": {\"x\": {\"\": \"X1\", " + site + "}}}");
        WaterLevelReading first = (WaterLevelReading) keyed.get(0);
        assertEquals("X1 A d 14.5 121.0 2", first.getId() + " " + first.getName() + " " + first.getDate() + " "
                + first.getLatitude() + " " + first.getLongitude() + " " + first.getValue());
        List array = DataParser.parseResultList("{\"result\": [{\"\": \"X1\", " + site + "}, {\"siteCode\": \"X2\", "
                + site + "}, {\"\": \"X3\", " + site + "}]}");
        // The second item names its id under siteCode instead of the key the first and third
        // share, so reading stops there and the third item is never reached.
        assertEquals(1, array.size());
        // Null input gives an empty list rather than an exception.
        assertTrue(DataParser.parseResultList(null).isEmpty());
    }

    @Test
    public void siteReadingsOfBothShapesCarryTheSourceCodeAsType() {
        // Plain shape: a top-level object keyed by number with snake_case names and numeric
        // coordinates; the second argument becomes each reading's type.
        SiteReading plain = (SiteReading) DataParser.parseSiteReadings("{\"1\": {\"site_name\": \"A\", \"datetime\": \"d\","
                + " \"value\": \"5\", \"latitude\": 14.5, \"longitude\": 121}}", "rainfall").get(0);
        assertEquals("A d 5 rainfall 14.5", plain.getName() + " " + plain.getDatetime() + " " + plain.getValue() + " "
                + plain.getType() + " " + plain.getLatitude());
        // Marker shape: items nested under result with the same camelCase names as the water level
        // reply, plus a marker member.
        List markers = DataParser.parseMarkerSiteReadings("{\"result\": {"
                + "\"1\": {\"siteName\": \"B\", \"dateTime\": \"d\", \"value\": \"7\", \"lat\": 10, \"lng\": 123, \"marker\": \"\"}}}",
                "temperature");
        assertEquals(1, markers.size());
        assertEquals("B temperature", ((SiteReading) markers.get(0)).getName() + " " + ((SiteReading) markers.get(0)).getType());
    }

    @Test
    public void airQualityKeepsStationsWithAnAqiReadingOfASuccessfulReply() {
        String map = "{\"map\": [{\"place\": {\"name\": \"A\", \"lat\": \"1\", \"lon\": \"2\"}, \"latest\": {\"readings\": ["
                + "{\"kind\": \"aqi\", \"color\": \"#31cd31\", \"value\": \"42\", \"level\": \"good\"},"
                + "{\"kind\": \"o3\", \"color\": \"#d9d726\", \"value\": \"8\", \"level\": \"moderate\"}]}},"
                + "{\"place\": {\"name\": \"B\", \"lat\": \"1\", \"lon\": \"2\"}, \"latest\": {\"readings\": []}}]}";
        // Station B has an empty readings list and so no aqi reading, and it is dropped; A keeps
        // aqi 42 with its color and the o3 value 8.
        List stations = DataParser.parseAirQualityStations("{\"success\": true, \"data\": " + map + "}");
        assertEquals(1, stations.size());
        AirQualityStation a = (AirQualityStation) stations.get(0);
        assertEquals("A 1 2 42 #31cd31 8", a.place() + " " + a.latitude() + " " + a.longitude() + " " + a.aqi() + " "
                + a.aqiColor() + " " + a.o3());
        // The same data under success false yields nothing, so the flag gates the whole reply.
        assertTrue(DataParser.parseAirQualityStations("{\"success\": false, \"data\": " + map + "}").isEmpty());
    }
}
