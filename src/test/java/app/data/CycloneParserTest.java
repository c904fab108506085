/*
 * Unit tests of CycloneParser's two path readers: parseCycloneArray takes a bare array, and
 * parseCycloneResult an array under "result". They check how pin dates, missing fields and empty
 * input decide which cyclones remain, with the names and keys kept read through joinCycloneNames
 * and joinCycloneKeys.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model.CycloneBulletin;

@RunWith(RobolectricTestRunner.class)
public class CycloneParserTest {

    @Test
    public void bagongPagasaPathsNeedReadableDatesAndARecentLastPin() {
        // A's pins are keyed k2 then k1, both dated in 2099.
        LinkedHashMap<String, ArrayList<CycloneBulletin>> paths = CycloneParser.parseCycloneArray("["
                + "{\"cyclone_name\": \"A\", \"info\": {\"k2\": {\"date\": \"2099-01-02 08:00\", \"cyclone_type\": \"TS\","
                + " \"radius\": 100, \"latitude\": 2, \"longitude\": 3}, \"k1\": {\"date\": \"2099-01-01 08:00\","
                + " \"cyclone_type\": \"TD\", \"radius\": 0, \"latitude\": 1, \"longitude\": 2}}},"
                + "{\"cyclone_name\": \"B\", \"info\": {\"k\": {\"date\": \"soon\", \"cyclone_type\": \"TD\","
                + " \"radius\": 0, \"latitude\": 1, \"longitude\": 2}}},"
                + "{\"cyclone_name\": \"C\", \"info\": {\"k\": {\"date\": \"2000-01-01 08:00\"}}}]");
        // B's date is unreadable; C misses fields, which ends the reading.
        assertEquals("A", CycloneParser.joinCycloneNames(paths));
        // The pin first in the list is k1, the TD with the earlier date, although k2 comes first
        // in the JSON.
        assertEquals("TD", paths.get("A").get(0).getType());
        // A pin's date-time field holds its key here, so the second pin reads "k2".
        assertEquals("k2", paths.get("A").get(1).getDateTime());
        // An object instead of an array yields an empty map.
        assertTrue(CycloneParser.parseCycloneArray("{}").isEmpty());
    }

    @Test
    public void pagasaPathsKeepAnUnreadableLastDateButNotAPastOne() {
        // A's unreadable "later" is kept, B's past date of 2000 drops it, and C's date in 2099
        // keeps it, so the keys join as "A|C".
        LinkedHashMap<String, ArrayList<CycloneBulletin>> paths = CycloneParser.parseCycloneResult("{\"result\": ["
                + "{\"cyclone_name\": \"A\", \"info\": {\"1\": {\"date\": \"later\", \"latitude\": 1, \"longitude\": 2}}},"
                + "{\"cyclone_name\": \"B\", \"info\": {\"1\": {\"date\": \"January 1, 2000, 8:00 AM\", \"latitude\": 1,"
                + " \"longitude\": 2}}},"
                + "{\"cyclone_name\": \"C\", \"info\": {\"1\": {\"date\": \"January 1, 2099, 8:00 AM\", \"dateTime\": \"Jan 1\","
                + " \"latitude\": 1, \"longitude\": 2, \"color\": \"#00ff00\"}}}]}");
        assertEquals("A|C", CycloneParser.joinCycloneKeys(paths));
        CycloneBulletin pin = paths.get("C").get(0);
        // C's pin takes its shown date-time and color from the JSON, and with no radius given the
        // radius is 0.
        assertEquals("Jan 1", pin.getDateTime());
        assertEquals("#00ff00", pin.getColorName());
        assertEquals(0, pin.getRadius(), 0);
        // Empty input gives an empty map, which joins to an empty string.
        assertEquals("", CycloneParser.joinCycloneKeys(CycloneParser.parseCycloneResult("")));
    }
}
