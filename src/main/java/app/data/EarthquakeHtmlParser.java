/*
 * Scrapes earthquake pages with Jsoup. parseLocalDetail fills a QuakeReport from one detail page,
 * whose main table is split into three sections recognised by their inline style.
 * filterEarthquakes, with getEarthquakes as its shortcut without a magnitude filter, scans every
 * table row of a listing page into Bulletin objects. It validates their date text, applies the
 * start offset, date, magnitude and size limits, and hands the result to logEarthquakes. Errors
 * are logged through Logs, and whatever was filled before them is returned.
 */
package app.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

import app.quake.Bulletin;
import app.quake.QuakeReport;
import app.util.DateUtils;
import app.util.Logs;

/**
 * Parses earthquake pages into report and bulletin objects.
 */
public abstract class EarthquakeHtmlParser {


    /**
     * Parses the local earthquake detail page into a {@link QuakeReport}.
     */
    public static QuakeReport parseLocalDetail(String data) {

        // The report is created before parsing, so it is returned, possibly partly filled, on
        // every path. That includes the early exit when no table body exists and any exception.
        QuakeReport quake = new QuakeReport();
        final String LOG_TAG = EarthquakeHtmlParser.class.getSimpleName();
        try {
            Document doc = Jsoup.parse(data);
            Element table = doc.select("table > tbody").first();
            if (table == null) {
                return quake;
            }

            // select("tr") matches descendant rows, so rows of nested tables are visited too. Only
            // rows whose style equals one of three exact strings are used.
            Iterator<Element> elementIterator = table.select("tr").iterator();
            // Each flag lets its section be read once; a later row with the same style is ignored.
            boolean ulprocessed = false, lprocessed = false, rprocessed = false;
            while (elementIterator.hasNext()) {
                Element element = elementIterator.next();
                // The first section holds a nested table whose rows 0 to 4 carry, in their second
                // cell, the title, timestamp, location, depth and intensity. A row without a
                // second cell throws, which ends the whole parse through the outer catch.
                if (!ulprocessed && element.attr("style").equals("mso-yfti-irow:1;height:51.0pt")) {
                    Element table1 = element.select("table").first();
                    Iterator<Element> elementIterator1 = table1.select("tr").iterator();
                    int counter = 0;
                    while (elementIterator1.hasNext()) {
                        Element element1 = elementIterator1.next();
                        switch (counter) {
                            case 0:
                                quake.setTitle(element1.select("td").get(1).text());
                                break;
                            case 1:
                                quake.setTimestamp(element1.select("td").get(1).text());
                                break;
                            case 2:
                                quake.setLocation(element1.select("td").get(1).text());
                                break;
                            case 3:
                                quake.setDepth(element1.select("td").get(1).text());
                                break;
                            case 4:
                                quake.setIntensity(element1.select("td").get(1).text());
                                break;
                        }
                        counter++;
                    }
                    ulprocessed = true;
                } else if (!lprocessed && element.attr("style").equals("mso-yfti-irow:2;height:271.5pt")) {
                    // In the second section, the first image's src becomes the status.
                    Element img = element.select("img").first();
                    if (img != null) {
                        quake.setStatus(img.attr("src"));
                    }
                    try {
                        // Jsoup.clean with an empty safelist plus br strips every tag except line
                        // breaks. This turns the third cell of the nested table into text that
                        // keeps its line structure. A failure here is logged and only skips this
                        // field.
                        Safelist whitelist = Safelist.none();
                        whitelist.addTags("br");
                        String unsafe = element.select("table").first().select("td").
                                get(2).toString();
                        String safe = Jsoup.clean(unsafe, whitelist);
                        quake.setCoordinates(safe);
                    } catch (Exception ignored) {
                        Logs.logError(LOG_TAG, ignored);
                    }
                    lprocessed = true;
                } else if (!rprocessed && element.attr("style").equals("mso-yfti-irow:3;height:37.5pt")) {
                    // In the third section, rows 0 to 3 of the nested table give entries,
                    // magnitude, felt and source from their second cell. A missing nested table
                    // leaves these fields unset.
                    Elements elements = element.select("table");
                    Element table1 = elements.first();
                    Iterator<Element> eIterator1 = null;
                    if (table1 != null)
                        eIterator1 = table1.select("tr").iterator();
                    if (eIterator1 != null) {
                        int counter = 0;
                        while (eIterator1.hasNext()) {
                            Element element1 = eIterator1.next();
                            switch (counter) {
                                case 0:
                                    quake.setEntries(element1.select("td").get(1).text());
                                    break;
                                case 1:
                                    quake.setMagnitude(element1.select("td").get(1).text());
                                    break;
                                case 2:
                                    quake.setFelt(element1.select("td").get(1).text());
                                    break;
                                case 3:
                                    quake.setSource(element1.select("td").get(1).text());
                                    break;
                            }
                            counter++;
                        }
                    }
                    rprocessed = true;
                }
            }
            Logs.logInfo(LOG_TAG, "getEarthquakeLocalDetail()");
            Logs.logInfo(LOG_TAG, "date/time: [" + quake.getTitle() + "]");
            Logs.logInfo(LOG_TAG, "location: [" + quake.getTimestamp() + "]");
            Logs.logInfo(LOG_TAG, "depth: [" + quake.getDepth() + "]");
            Logs.logInfo(LOG_TAG, "origin: [" + quake.getSource() + "]");
            Logs.logInfo(LOG_TAG, "magnitude: [" + quake.getMagnitude() + "]");
            Logs.logInfo(LOG_TAG, "img url: [" + quake.getStatus() + "]");
            Logs.logInfo(LOG_TAG, "reported intensities: [" + quake.getEntries() + "]");
            Logs.logInfo(LOG_TAG, "expecting damage: [" + quake.getFelt() + "]");
            Logs.logInfo(LOG_TAG, "expecting aftershocks: [" + quake.getCoordinates() + "]");
            Logs.logInfo(LOG_TAG, "issued on: [" + quake.getLocation() + "]");
            Logs.logInfo(LOG_TAG, "prepared by: [" + quake.getIntensity() + "]");

        } catch (Exception e) {
            Logs.logError(LOG_TAG, e);
        }
        return quake;
    }

    /**
     * Same as filterEarthquakes with no magnitude filter.
     */
    public static ArrayList getEarthquakes(String content, int minItems, int maxItems, Date atDate) {
        return filterEarthquakes(content, minItems, maxItems, atDate, null);
    }

    /**
     * minItems skips that many valid rows before any are kept, and maxItems above zero caps the
     * kept list. atDate ends parsing at the first valid row on another date, and atMagnitude drops
     * rows whose fifth column holds a lower value.
     */
    public static ArrayList filterEarthquakes(String content, int minItems, int maxItems, Date atDate, String atMagnitude) {

        final String LOG_TAG = EarthquakeHtmlParser.class.getSimpleName();
        ArrayList eqList = new ArrayList<>();

        try {
            Document doc = Jsoup.parse(content);
            // Every table on the page is scanned, and a table with fewer than two rows is skipped
            // entirely.
            Elements tables = doc.select("table");
            int counter = 0;
            // stopParsing lets the inner row loop also end the outer table loop, since break only
            // leaves the innermost loop.
            boolean stopParsing = false;

            for (Element table : tables) {
                if (stopParsing) {
                    break;
                }
                Elements rows = table.select("tr");
                if (rows.size() < 2) {
                    continue;
                }
                for (Element row : rows) {
                    if (stopParsing) {
                        break;
                    }
                    Elements cols = row.select("td");
                    // Rows with no td cells, such as rows made only of th cells, are skipped.
                    if (cols.isEmpty()) {
                        continue;// go to the next row
                    }
                    Bulletin eq = new Bulletin();
                    try {
                        // Cells are mapped by position, and cells after index 5 are ignored. A
                        // failure while reading them is logged, and the partly filled bulletin
                        // still goes through the checks below.
                        for (int i = 0; i < cols.size(); i++) {
                            Element col = cols.get(i);
                            switch (i) {
                                case 0: {
                                    eq.setDateText(col.text());
                                    Elements links = col.select("a");
                                    for (Element link : links) {
                                        String name = link.text();
                                        // Non-breaking spaces are removed before the emptiness
                                        // test, so a link whose text is only such spaces is
                                        // ignored. When several links have text, the last one's
                                        // href wins.
                                        name = name.replaceAll("\u00A0", "").trim();
                                        if (name.length() > 0) {
                                            String url = link.attr("href");
                                            eq.setImage(url);
                                        }
                                    }
                                }
                                break;
                                case 1: {
                                    eq.setTitle(col.text());
                                }
                                break;
                                case 2: {
                                    eq.setCategory(col.text());
                                }
                                break;
                                case 3: {
                                    eq.setCode(col.text());
                                }
                                break;
                                case 4: {
                                    eq.setSummary(col.text());
                                }
                                break;
                                case 5: {
                                    eq.setDetails(col.text());
                                }
                                break;
                            }

                        }
                    } catch (Exception ignored){
                        Logs.logError(LOG_TAG, ignored);
                    }

                    // validate the value only by checking date is valid format
                    Date validate = DateUtils.parseDateWithPattern(eq.getStartDate(), "dd MMM yyyy");
                    // The value checked comes from the bulletin's getStartDate, which this loop
                    // does not set. A row whose value does not parse as day, short month name and
                    // four-digit year is skipped without being counted.
                    if (validate == null) {
                        continue;// try the next row
                    }
                    if (atDate != null
                            && !eq.getStartDate().equals(DateUtils.formatDate(atDate, "dd MMM yyyy"))) {
                        // match each EQ at the date, stop at the first one on another date
                        stopParsing = true;
                        // A valid row on another date sets stopParsing, which abandons this row,
                        // the rest of this table and every later table. Rows for the wanted date
                        // must come first.
                        break;
                    }
                    // The date text is checked again with its spaces removed. It must match day,
                    // short month and year, a dash, and a 12-hour time with an AM/PM marker. Rows
                    // that fail are skipped and not counted.
                    validate = DateUtils.parseDateWithPattern(eq.getDateText().replaceAll(" ", ""), "ddMMMyyyy-hh:mma");
                    if (validate == null) {
                        continue;// try the next row
                    } else {
                        try {
                            // counter counts rows that passed both date checks. With minItems 2,
                            // the first two valid rows are passed over and keeping starts at the
                            // third. The magnitude compared here is the fifth column, stored as
                            // summary.
                            if (counter >= minItems && (atMagnitude == null || (Float.parseFloat(eq.getSummary()) >= Float.parseFloat (atMagnitude)))) {
                                // filter magnitude
                                eqList.add(eq);
                            }
                        } catch (NumberFormatException ignored) {
                            // An unparsable magnitude drops the row, but the row still counts
                            // toward minItems, because counter is increased after the try.
                            Logs.logError(LOG_TAG, ignored);
                        }
                        counter++;
                    }
                    // The cap is checked after each row that passed validation, and it counts only
                    // kept bulletins.
                    if (maxItems > 0 && eqList.size() >= maxItems) {
                        stopParsing = true;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            // Any other failure ends the scan, and the bulletins kept so far are still logged and
            // returned.
            Logs.logError(LOG_TAG, exception);
        }

        logEarthquakes(eqList);

        return eqList;
    }

    /**
     * Logs each bulletin's fields one line per field, followed by a separator line per bulletin.
     */
    private static void logEarthquakes(ArrayList bulletins) {
        final String LOG_TAG = EarthquakeHtmlParser.class.getSimpleName();
        Iterator iterator = bulletins.iterator();
        while (iterator.hasNext()) {
            Bulletin item = (Bulletin) iterator.next();
            Logs.logInfo(LOG_TAG, "datetime: " + item.getDateText());
            Logs.logInfo(LOG_TAG, "location: " + item.getCategory());
            Logs.logInfo(LOG_TAG, "latitude: " + item.getCode());
            Logs.logInfo(LOG_TAG, "longitude: " + item.getTitle());
            Logs.logInfo(LOG_TAG, "depth: " + item.getCode());
            Logs.logInfo(LOG_TAG, "magnitude: " + item.getSummary());
            Logs.logInfo(LOG_TAG, "url: " + item.getImage());
            Logs.logInfo(LOG_TAG, "date: " + item.getStartDate());
            Logs.logInfo(LOG_TAG, "time: " + item.getEndDate());

            Logs.logInfo(LOG_TAG, "-----------------------------------------------------");
        }
    }
}
