/*
 * Extracts content from HTML pages with jsoup into Name and Citation model objects: an article's
 * title and body, a weather page's title and description blocks, and the link rows of a
 * search-results table. Each method parses the string itself, and an element that is not found
 * leaves the matching field unset.
 */
package app.data;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.model.Citation;
import app.model.Name;
import app.util.Logs;

public abstract class WebPageParser {

    public static Name parseArticle(String data) {
        Name name = new Name();
        Document doc = Jsoup.parse(data);

        Element title = doc.select("meta[property=og:title]").first();
        if (title != null) {
            name.setFullName(title.attr("content"));
            // Only ASCII letters and whitespace survive the replaceAll on the value read back
            // through getFirstName, so a title such as "Flood: Day 2!" is stored as "Flood Day ".
            name.setFullName(name.getFirstName().replaceAll("[^a-zA-Z\\s]", ""));
        }

        // Selects the direct children of the article body and skips any child whose HTML contains
        // "fastsocialshare". The rest are joined as inner HTML, one per line; with no article
        // body, the display name becomes an empty string.
        Elements article = doc.select("div[itemprop=articleBody] > *");
        if (article != null) {
            StringBuilder sb = new StringBuilder();
            for (Iterator<Element> it = article.iterator(); it.hasNext();) {
                Element element = it.next();
                if (element.html().contains("fastsocialshare")) {
                    continue;
                }
                sb.append(element.html());
                sb.append("\n");
            }
            name.setDisplayName(sb.toString());
        }
        Logs.logInfo(WebPageParser.class.getSimpleName(), "title: " + name.getFirstName());
        Logs.logInfo(WebPageParser.class.getSimpleName(), "description: " + name.getDisplayName());

        return name;
    }

    /**
     * Builds the description from up to three blocks, each followed by two line breaks: the text
     * of the first div in row-one, the inner HTML of row-two, and the inner HTML of the last div
     * in col-map.
     */
    public static Name parseWeatherPage(String data) {
        Name name = new Name();
        StringBuilder description = new StringBuilder();
        Document doc = Jsoup.parse(data);

        // row one
        Element rowOne = doc.select("div.row-one div").first();
        if (rowOne != null) {
            description.append(rowOne.text());
            description.append("<br/><br/>");
        }
        // row two
        Element rowTwo = doc.select("div.row-two").first();
        if (rowTwo != null) {
            description.append(rowTwo.html());
            description.append("<br/><br/>");
        }
        // col map
        Element colMap = doc.select("div.col-map div").last();
        if (colMap != null) {
            description.append(colMap.html());
            description.append("<br/><br/>");
        }
        // title
        Element title = doc.select("div.title").first();
        if (title != null) {
            name.setFullName(title.text());
        }
        name.setDisplayName(description.toString());
        // Any block that is found adds at least the break markup, so the advisory fallback runs
        // only when none of the three blocks exists.
        if (name.getDisplayName().length() == 0) {
            colMap = doc.select("div.advisory div").first();
            if (colMap != null) {
                name.setDisplayName(colMap.html());
            }
        }
        return name;
    }

    /**
     * Each table row inside a form gives one Citation from the first anchor in its cells, with the
     * anchor text as reference and its href as source. Rows without such an anchor are skipped, so
     * the result can be shorter than the row count.
     */
    public static ArrayList parseSearchResults(String data) {
        ArrayList entities = new ArrayList();
        Document doc = Jsoup.parse(data);
        Elements tableRows = doc.select("form table tbody tr");

        for (int index = 0; index < tableRows.size(); index++) {
            Element element = tableRows.get(index);
            element = element.select("td a").first();
            Citation cit = new Citation();
            if (element != null) {
                cit.setReference(element.text());
                cit.setSource(element.attr("href"));
                entities.add(cit);
            }
        }

        logSearchResults(entities);

        return entities;
    }

    /**
     * Logs the total, then every Citation getter for each entry, including fields that
     * parseSearchResults never sets.
     */
    private static void logSearchResults(ArrayList entities) {
        Logs.logInfo(WebPageParser.class.getSimpleName(), "total: " + entities.size());
        for (int index = 0; index < entities.size(); index++) {
            Citation cit = (Citation) entities.get(index);
            Logs.logInfo(WebPageParser.class.getSimpleName(), "title: [" + cit.getReference() + "]");
            Logs.logInfo(WebPageParser.class.getSimpleName(), "description: [" + cit.getVolume() + "]");
            Logs.logInfo(WebPageParser.class.getSimpleName(), "url: [" + cit.getSource() + "]");
            Logs.logInfo(WebPageParser.class.getSimpleName(), "date: [" + cit.getDate() + "]");
            Logs.logInfo(WebPageParser.class.getSimpleName(), "time: [" + cit.getNote() + "]");
            Logs.logInfo(WebPageParser.class.getSimpleName(), "createdDateTime: [" + cit.getPageRange() + "]");
            Logs.logInfo(WebPageParser.class.getSimpleName(), "-----------------------------------------------------");
        }
    }
}
