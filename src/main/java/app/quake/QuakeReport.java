/*
 * Holds one earthquake report as trimmed text fields plus a list of entry lines. setEntries parses
 * one block of text into that list. It starts a new entry at each "Intensity " and splits off any
 * "This is an aftershock" sentence as its own entry. The list is created once and never cleared,
 * so each call to setEntries adds to what earlier calls added.
 */
package app.quake;

import java.util.ArrayList;
import java.util.StringTokenizer;

import static app.util.TextUtils2.toSafeString;

public class QuakeReport {

    private String status;
    private String magnitude;
    private String title;
    private String location;
    private String coordinates;
    private String felt;
    private String timestamp;
    private String intensity;
    private String depth;
    private String source;
    /**
     * A raw ArrayList holding String entries. getEntries hands out this same list, so changes made
     * by callers show up here.
     */
    private final ArrayList entries = new ArrayList<>();


    private void parseEntries(String entriesText) {
        entriesText = entriesText.replaceAll("", "")
                .replaceAll("", "");

        // Puts a delimiter before each "Intensity " so each intensity line becomes its own token.
        // "Intensity II Intensity IV" yields "Intensity II" and "Intensity IV" after trimming.
        // StringTokenizer skips empty tokens, so the leading delimiter adds no blank entry.
        entriesText = entriesText.replaceAll("Intensity ", "|Intensity ");

        StringTokenizer st = new StringTokenizer(entriesText, "|");
        String item;
        while (st.hasMoreTokens()) {
            item = st.nextToken().trim().replaceAll("", "");
            // The aftershock sentence becomes a separate entry placed after the text before it. If
            // the item starts with that sentence, the first entry added is empty.
            if (item.contains("This is an aftershock")) {
                entries.add(item.substring(0, item.indexOf("This is an aftershock")));
                entries.add(item.substring(item.indexOf("This is an aftershock")));
            } else {
                entries.add(item);
            }

        }
    }

    public String getTitle() {
        return toSafeString(title).trim();
    }

    public String getLocation() {
        return toSafeString(location).trim();
    }

    public String getCoordinates() {
        return toSafeString(coordinates).trim();
    }

    public String getMagnitude() {
        return toSafeString(magnitude).trim();
    }

    public String getStatus() {
        return toSafeString(status).trim();
    }

    public String getFelt() {
        return toSafeString(felt).trim();
    }

    public String getTimestamp() {
        return toSafeString(timestamp).trim();
    }

    public String getIntensity() {
        return toSafeString(intensity).trim();
    }

    public String getDepth() {
        return toSafeString(depth).trim();
    }

    public String getSource() {
        return toSafeString(source).trim();
    }

    public ArrayList getEntries() {
        return entries;
    }

    public void setTitle(String title) {
        this.title = toSafeString(title).trim();
    }

    public void setLocation(String location) {
        this.location = toSafeString(location).trim();
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = toSafeString(coordinates).trim();
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = toSafeString(magnitude).trim();
    }

    public void setStatus(String status) {
        this.status = toSafeString(status).trim();
    }

    public void setFelt(String felt) {
        this.felt = toSafeString(felt).trim();
    }

    public void setTimestamp(String timestamp) {
        // timestamp must not be null, because substring is called on it before toSafeString.
        String timeZone = timestamp.substring(timestamp.indexOf(""));
        timestamp = timestamp.substring(0, timestamp.indexOf("")).replaceAll("", "");
        timeZone = timeZone.replaceAll("", "");

        this.timestamp = toSafeString(timestamp + timeZone).trim();
    }

    public void setIntensity(String intensity) {
        this.intensity = toSafeString(intensity).trim();
    }

    public void setDepth(String depth) {
        this.depth = toSafeString(depth).trim();
    }

    public void setSource(String source) {
        this.source = toSafeString(source).trim();
    }

    public void setEntries(String entries) {
        parseEntries(entries);
    }
}
