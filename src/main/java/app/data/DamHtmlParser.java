/*
 * Scrapes contact records and basin information out of HTML pages with Jsoup. parseDamTable reads
 * a table in which each record spans four rows. It hands the first and third row of each group to
 * the two fill helpers, which map cell positions to ContactRecord fields. parseBasinInfo and
 * parseHydroForecast read other page regions into a KeyValue and a list of SettingsRecord. No
 * state is shared, and the missing-element checks return an empty list or leave the object
 * unfilled.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.contact.ContactRecord;
import app.contact.KeyValue;
import app.contact.SettingsRecord;

public abstract class DamHtmlParser {

    /**
     * Returns an empty list unless the page has exactly one table with the dam-table class; a page
     * with two such tables also gives nothing.
     */
    public static List<ContactRecord> parseDamTable(String content) {
        List<ContactRecord> items = new ArrayList<>();

        Document doc = Jsoup.parse(content);
        Elements tables = doc.select("table.dam-table");//dam-table class
        if (tables == null || tables.size() != 1) {
            return items;
        }
        Element table = tables.first();
        if (table == null) {
            return items;
        }
        // Only rows inside tbody are read, so header rows in a thead do not enter the four-row
        // grouping.
        Elements rows = table.select("tbody tr");
        if (rows == null) {
            return items;
        }

        // every record spans 4 rows
        int i = 0;
        // i counts all rows and decides when a new record starts. k is the row's position within
        // the current record and cycles 0, 1, 2, 3, 0. Both start at zero and advance together, so
        // i % 4 == 0 exactly when k == 0.
        int k = 0;
        ContactRecord item = null;
        for (Element row : rows) {
            if (i % 4 == 0) {
                item = new ContactRecord();// save and proceed
            }
            Elements cols = row.select("td");
            // Row 0 holds the name and address block, and row 1 the mobile number in its first
            // cell. Row 2 holds the first name, phone and city block, and row 3 the nickname in
            // its first cell.
            switch (k) {
                case 0: {
                    fillDamRowFirst(item, cols);
                }
                break;
                case 1: {
                    Element col = cols.first();
                    if (col != null) {
                        item.setMobile(col.text());
                    }
                }
                break;
                case 2: {
                    fillDamRowSecond(item, cols);
                }
                break;
                case 3: {
                    Element col = cols.first();
                    if (col != null) {
                        item.setNickname(col.text());
                    }
                }
                break;
            }
            // A record is added only after its fourth row, so trailing rows that do not complete a
            // group are dropped. Ten rows give two records, and the last two rows are discarded.
            if (k == 3) {
                items.add(item);
                k = 0;
            } else {
                k++;
            }
            i++;
        }

        return items;
    }

    /**
     * Maps cells by position, from name at cell 0 through state at cell 12. Cell 3 fills photo
     * with the cell's text, not with an image source. Cells past index 12 are ignored, and a
     * shorter row leaves the remaining fields unset.
     */
    private static void fillDamRowFirst(ContactRecord item, Elements cols) {
        for (int j = 0; j < cols.size(); j++) {
            Element col = cols.get(j);
            switch (j) {
                case 0: {
                    item.setName(col.text());
                }
                break;
                case 1: {
                    item.setMiddleName(col.text());
                }
                break;
                case 2: {
                    item.setLastName(col.text());
                }
                break;
                case 3: {
                    item.setPhoto(col.text());
                }
                break;
                case 4: {
                    item.setNote(col.text());
                }
                break;
                case 5: {
                    item.setFax(col.text());
                }
                break;
                case 6: {
                    item.setAddress(col.text());
                }
                break;
                case 7: {
                    item.setSuffix(col.text());
                }
                break;
                case 8: {
                    item.setEmail(col.text());
                }
                break;
                case 9: {
                    item.setCompany(col.text());
                }
                break;
                case 10: {
                    item.setJobTitle(col.text());
                }
                break;
                case 11: {
                    item.setZipCode(col.text());
                }
                break;
                case 12: {
                    item.setState(col.text());
                }
                break;
            }
        }
    }

    /**
     * Uses the same positional scheme for the third row of a record. Cells 0 to 8 fill first name,
     * prefix, phone, birthday, city, department, website, country and street, and any further
     * cells are ignored.
     */
    private static void fillDamRowSecond(ContactRecord item, Elements cols) {
        for (int j = 0; j < cols.size(); j++) {
            Element col = cols.get(j);
            switch (j) {
                case 0: {
                    item.setFirstName(col.text());
                }
                break;
                case 1: {
                    item.setPrefix(col.text());
                }
                break;
                case 2: {
                    item.setPhone(col.text());
                }
                break;
                case 3: {
                    item.setBirthday(col.text());
                }
                break;
                case 4: {
                    item.setCity(col.text());
                }
                break;
                case 5: {
                    item.setDepartment(col.text());
                }
                break;
                case 6: {
                    item.setWebsite(col.text());
                }
                break;
                case 7: {
                    item.setCountry(col.text());
                }
                break;
                case 8: {
                    item.setStreet(col.text());
                }
                break;
            }
        }
    }

    /**
     * Follows the first matching element at each level: article-content, then its first row div,
     * then inside that row the basin-content div and the basin-image img. The key gets the content
     * div's inner HTML, markup included, and the value gets the image's src attribute as written.
     * Either stays unset when its element is missing, and a new KeyValue is returned in every
     * case.
     */
    public static KeyValue parseBasinInfo(String content) {
        KeyValue basinInfo = new KeyValue();
        Document doc = Jsoup.parse(content);
        Elements contentR = doc.select("div.article-content");
        if (contentR != null) {
            Element first = contentR.first();
            if (first != null) {
                Elements firstRow = first.select("div.row");
                if (firstRow != null) {
                    Element firstRowFirst = firstRow.first();
                    if (firstRowFirst != null) {
                        Elements content0 = firstRowFirst.select("div.basin-content");
                        if (content0 != null) {
                            Element basinContent = content0.first();
                            if (basinContent != null) {
                                basinInfo.setKey(basinContent.html());
                            }
                        }
                        // The image lookup does not depend on the content lookup, so a row with
                        // only an image still gets its value.
                        Elements image0 = firstRowFirst.select("div.basin-image img");
                        if (image0 != null) {
                            Element image = image0.first();
                            if (image != null) {
                                basinInfo.setValue(image.attr("src"));
                            }
                        }
                    }
                }
            }
        }
        return basinInfo;
    }

    /**
     * Turns the forecast table into a flat list in page order, with header sections and data rows
     * interleaved. Returns an empty list unless exactly one basin-hydro-forecast div exists.
     */
    public static List<SettingsRecord> parseHydroForecast(String content) {
        List<SettingsRecord> items = new ArrayList<>();

        Document doc = Jsoup.parse(content);
        Elements elements = doc.select("div.basin-hydro-forecast");
        if (elements.size() != 1) {
            return items;
        }
        Element element = elements.first();
        if (element == null) {
            return items;
        }
        Elements table0 = element.select("table");
        if (table0 == null) {
            return items;
        }

        Element table = table0.first();
        if (table == null) {
            return items;
        }

        // Only the table's direct children are walked, so each thead, tbody or other section is
        // handled as one unit.
        Elements patterns = table.children();
        if (patterns == null) {
            return items;
        }

        for (int child = 0; child < patterns.size(); child++) {
            Element tag = patterns.get(child);
            if (tag == null) {
                continue;
            }
            // A thead becomes a single enabled record whose label is all of the header's text
            // joined. Data-row records are not marked enabled here.
            if (tag.tagName().equals("thead")) {
                SettingsRecord keyValue = new SettingsRecord();
                keyValue.setEnabled(true);
                keyValue.setLabel(tag.text());
                items.add(keyValue);
                continue;
            }
            Elements rows = tag.select("tr");
            for (Element row : rows) {
                Elements cols = row.select("td");
                // Rows with fewer than two cells are skipped. In kept rows, cell 0 is the label,
                // cell 1 the hint, and later cells are ignored.
                if (cols.size() > 1) {
                    SettingsRecord keyValue = new SettingsRecord();
                    for (int i = 0; i < cols.size(); i++) {
                        if (i == 0) {
                            keyValue.setLabel(cols.get(i).text());
                        } else if (i == 1) {
                            keyValue.setHint(cols.get(i).text());

                            Elements hrefStatus = cols.get(i).select("a");// optional status report/info url
                            // The link is used only when the second cell has exactly one anchor.
                            // With zero or several anchors, continue moves on to the next cell and
                            // the description stays unset, but the record is still added.
                            if (hrefStatus.size() != 1) {
                                continue;
                            }
                            Element hrefStatus0 = hrefStatus.first();
                            if (hrefStatus0 != null) {
                                keyValue.setDescription(hrefStatus0.attr("href"));
                            }
                        }
                    }
                    items.add(keyValue);
                }
            }
        }

        return items;
    }
}
