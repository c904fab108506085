/*
 * Parses an HTML page with jsoup, selects tables with a caller-supplied CSS selector, and turns
 * each table row into a TsunamiEntry by mapping cells by position. The seventh cell goes to
 * addEarthquakeLink, which adds a Caption built from the cell's first anchor to the entry's item
 * list. After parsing, every entry and its links are written to the info log, and the list is
 * returned.
 */
package app.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.quake.Caption;
import app.quake.TsunamiEntry;
import app.util.Logs;

public abstract class TsunamiTableParser {

    public static ArrayList parseEarthquakes(String data, String fields) {
        ArrayList entities = new ArrayList();
        // A null or empty page or selector returns an empty list before jsoup is called.
        if (data == null || data.length() == 0) {
            return entities;
        }
        if (fields == null || fields.length() == 0) {
            return entities;
        }

        Document doc = Jsoup.parse(data);

        Elements tableElements = doc.select(fields);
        for (Iterator iterator = tableElements.iterator(); iterator.hasNext();) {
            Element eriT = (Element) iterator.next();
            Elements rows = eriT.select("tr");
            rowLoop:
            for (int i = 0; i < rows.size(); i++) {
                // Only td cells are read. A row made only of th cells sets nothing in the inner
                // loop but is still added as an empty entry.
                Elements cols = rows.get(i).select("td");
                TsunamiEntry eri = new TsunamiEntry();
                int colSize = cols.size();

                for (int j = 0; j < colSize; j++) {
                    Element td = cols.get(j);
                    // header rows are skipped without being added
                    if (td.html().toLowerCase().contains("date and time (pst)")) {
                        // The match is case-insensitive and is made on each cell's inner HTML, so
                        // the row is dropped even when the phrase sits in a later cell after
                        // earlier cells were already copied.
                        continue rowLoop;
                    }

                    // Columns are matched by index: 0 to 5 are plain text fields, 6 is the link
                    // cell, and any cell at index 7 or beyond is ignored.
                    switch (j) {
                        case 0:
                            eri.setRawDate(td.text());
                            break;
                        case 1:
                            eri.setStateName(td.text());
                            break;
                        case 2:
                            eri.setCountryName(td.text());
                            break;
                        case 3:
                            eri.setCityName(td.text());
                            break;
                        case 4:
                            eri.setPostalCode(td.text());
                            break;
                        case 5:
                            eri.setTimeZone(td.text());
                            break;
                        case 6:
                            addEarthquakeLink(td, eri);
                            break;
                    }
                }
                entities.add(eri);
            }
        }

        for (int i = 0; i < entities.size(); i++) {
            TsunamiEntry eri = (TsunamiEntry) entities.get(i);
            Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "date: " + eri.getRawDate());
            Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "latitude: " + eri.getStateName());
            Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "longitude: " + eri.getCountryName());
            Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "depth: " + eri.getCityName());
            Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "magnitude: " + eri.getPostalCode());
            Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "location: " + eri.getTimeZone());

            // Entries whose item list is null are logged as having no links.
            if (eri.getItems() != null) {
                Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "links: " + eri.getItems().size());
                for (int j = 0; j < eri.getItems().size(); j++) {
                    Caption cap = (Caption) eri.getItems().get(j);
                    Logs.logInfo(TsunamiTableParser.class.getSimpleName(), cap.getKey() + ": " + cap.getText());
                }
            } else {
                Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "links: none");
            }
            Logs.logInfo(TsunamiTableParser.class.getSimpleName(), "-----------------------------------------------------");
        }
        return entities;
    }

    /**
     * For a jsoup Element, the first descendant anchor supplies the href as text and its visible
     * text, with asterisks removed, as key. Any other non-null object supplies only a key from
     * toString. A Caption is added even when no anchor exists. If the item list is null, the add
     * throws, and the error is logged rather than rethrown.
     */
    private static void addEarthquakeLink(Object item, TsunamiEntry eri) {
        if (eri == null) {
            return;
        }
        try {
            Caption link = new Caption();
            if (item instanceof Element) {
                Element element = (Element) item;
                element = element.select("a").first();
                if (element != null) {
                    link.setText(element.attr("href"));
                    link.setKey(element.text().replaceAll("\\*", ""));
                }
            } else if (item != null) {
                link.setKey(item.toString().replaceAll("\\*", ""));
            }
            eri.getItems().add(link);
        } catch (Exception e) {
            Logger.getLogger(TsunamiTableParser.class.getSimpleName()).log(Level.SEVERE, null, e);
        }
    }
}
