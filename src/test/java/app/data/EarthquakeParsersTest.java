/*
 * Checks the two earthquake parsers: the HTML parser that turns the local list table into
 * bulletins, and the GeoJSON parser that turns feature lists into earthquakes. Both take a start
 * index, a count, an optional day and an optional minimum magnitude. The test builds dates from
 * the current time so the "today" filter has rows to match.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;

import app.quake.Bulletin;
import app.quake.Earthquake;
import app.util.DateUtils;

public class EarthquakeParsersTest {
    /**
     * One table row: a date cell linking to the detail page, followed by latitude, longitude,
     * depth, magnitude and place cells.
     */
    private static String row(String date, String link, String magnitude) {
        return "<tr><td>" + "<a href=\"" + link + "\">" + date + "</a>" + "</td><td>14.1</td><td>120.9</td>"
                + "<td>010</td><td>" + magnitude + "</td><td>5 km N of Taal (Batangas)</td></tr>";
    }

    @Test
    public void localPageRowsByDateAndMagnitude() {
        String today = DateUtils.formatDate(new Date(), "dd MMMM yyyy");
        // Five rows: today 09:00 (4.6), an unparsable date, today 08:00 with no link and magnitude
        // "-", a past date (2.0), and today 06:00 (4.1).
        String page = "<table>" + row(today + " - 09:00 AM", "a.html", "4.6") + row("yesterday", "b.html", "5.0")
                + row(today + " - 08:00 AM", "", "-") + row("01 March 2024 - 07:00 AM", "c.html", "2.0")
                + row(today + " - 06:00 AM", "d.html", "4.1") + "</table>";

        // a row whose date does not parse is skipped; a row with an empty link gets no page
        ArrayList<Bulletin> all = EarthquakeHtmlParser.filterEarthquakes(page, 0, 0, null, null);
        // The "yesterday" row is skipped, which leaves four of the five rows.
        assertEquals(4, all.size());
        // The linkless row gets this placeholder text in place of a page name.
        assertEquals("[[file]]", all.get(1).getImage());
        // The start date is reformatted with a short month, so "01 March 2024 - 07:00 AM" becomes
        // "01 Mar 2024".
        assertEquals("01 Mar 2024", all.get(2).getStartDate());

        // a magnitude filter drops smaller and unreadable magnitudes
        ArrayList<Bulletin> strong = EarthquakeHtmlParser.filterEarthquakes(page, 0, 0, null, "4");
        // With a minimum of "4", only 4.6 and 4.1 stay; 2.0 is smaller and "-" is unreadable, so
        // the second kept row is d.html.
        assertEquals(2, strong.size());
        assertEquals("d.html", strong.get(1).getImage());

        // today's rows end at the first row of another day
        ArrayList<Bulletin> todays = EarthquakeHtmlParser.filterEarthquakes(page, 0, 0, new Date(), null);
        // Only the 09:00 and 08:00 rows count; the past-date row ends the scan, so the 06:00 row
        // after it is never reached.
        assertEquals(2, todays.size());

        // minItems skips rows, maxItems caps
        ArrayList<Bulletin> page2 = EarthquakeHtmlParser.filterEarthquakes(page, 1, 2, null, null);
        // A start index of 1 skips the 09:00 row and a cap of 2 keeps the 08:00 and March rows, so
        // the second one is c.html.
        assertEquals(2, page2.size());
        assertEquals("c.html", page2.get(1).getImage());
    }

    @Test
    public void detailPageWithoutItsTableGivesAnEmptyReport() {
        // A reply without the detail table gives a report with an empty title and no entries, not
        // null.
        assertEquals("", EarthquakeHtmlParser.parseLocalDetail("404").getTitle());
        assertTrue(EarthquakeHtmlParser.parseLocalDetail("<p>moved</p>").getEntries().isEmpty());
    }

    @Test
    public void geoJsonFeaturesByDateAndMagnitude() {
        long now = System.currentTimeMillis();
        // Four features: a full one timed now, one with null properties, one with mag 2.5 and no
        // geometry, and one with a fixed past time.
        String json = "{\"features\": ["
                + "{\"id\": \"a\", \"properties\": {\"mag\": 4, \"place\": \"P\", \"time\": " + now + "}, \"geometry\": {\"coordinates\": [121.5, 14.25, 10]}},"
                + "{\"id\": \"b\", \"properties\": null},"
                + "{\"id\": \"c\", \"properties\": {\"mag\": 2.5, \"time\": " + now + "}},"
                + "{\"id\": \"d\", \"properties\": {\"mag\": 6.1, \"time\": 1705276800000}}]}";

        ArrayList<Earthquake> all = EarthquakeGeoJsonParser.getFeatures(json, 0, -1);
        // Only feature b with null properties is dropped; c stays even though it has no geometry;
        // -1 as the count means no cap.
        assertEquals(3, all.size());
        // The magnitude gets one decimal. Since GeoJSON coordinates are longitude first, [121.5,
        // 14.25] gives latitude "14.250" in startDate and longitude "121.500" in endDate.
        assertEquals("4.0", all.get(0).getMagnitude());
        assertEquals("14.250", all.get(0).getStartDate());
        assertEquals("121.500", all.get(0).getEndDate());

        // Filtering by today keeps a and c, because d carries a fixed past timestamp.
        assertEquals(2, EarthquakeGeoJsonParser.parseFeaturesFiltered(json, 0, -1, new Date(), null).size());
        // Adding a minimum of 3 also drops c at 2.5.
        assertEquals(1, EarthquakeGeoJsonParser.parseFeaturesFiltered(json, 0, -1, new Date(), "3").size());
        // The start index counts raw features, dropped b included, so index 3 lands on d.
        assertEquals("d", ((Earthquake) EarthquakeGeoJsonParser.getFeatures(json, 3, -1).get(0)).getId());
    }
}
