package org.evdavan.phivolcs.lib.model.quake;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.evdavan.phivolcs.lib.util.StringUtils;

/**
 * Parsed detail page for one local quake. details holds one entry per intensity report, plus any
 * aftershock note as its own entry.
 */
public class EarthquakeLocalDetail implements Parcelable {

    private String title, location, dateTime, latitude,
            depth, magnitude, reference, felt, note, source;
    private ArrayList<String> details;

    public EarthquakeLocalDetail() {
        details = new ArrayList<String>();
    }

    public String getTitle() {
        return StringUtils.clean(title).trim();
    }

    public String getDateTime() {
        return StringUtils.clean(dateTime).trim();
    }

    public String getReference() {
        return StringUtils.clean(reference).trim();
    }

    public String getMagnitude() {
        return StringUtils.clean(magnitude).trim();
    }

    public String getSource() {
        return StringUtils.clean(source).trim();
    }

    public String getFelt() {
        return StringUtils.clean(felt).trim();
    }

    public String getLocation() {
        return StringUtils.clean(location).trim();
    }

    public String getDepth() {
        return StringUtils.clean(depth).trim();
    }

    public String getLatitude() {
        return StringUtils.clean(latitude).trim();
    }

    public String getNote() {
        return StringUtils.clean(note).trim();
    }

    /**
     * Returns the live list; changes made by the caller change this object.
     */
    public ArrayList<String> getDetails() {
        return details;
    }

    // Splits the text into one entry per intensity report, with any aftershock note apart
    private void splitDetails(String data) {
        // Break tags are removed first, then "|" is put before each "Intensity " so the tokenizer
        // splits there. StringTokenizer skips empty tokens, so a leading split adds no blank
        // entry. A "|" already in the text also splits. Example: "Intensity II A Intensity I B"
        // gives "Intensity II A" and "Intensity I B".
        StringTokenizer st = new StringTokenizer(
                data.replaceAll("<br />", "").replaceAll("<br>", "").
                        replaceAll("Intensity ", "|Intensity "), "|");
        while (st.hasMoreTokens()) {
            String tmp = st.nextToken().trim();
            // Strips trailing break tags that the literal replacements missed, such as upper case
            // or "<br/>".
            tmp = tmp.replaceAll("(\\s*<[Bb][Rr]\\s*/?>)+\\s*$", "");
            if (tmp.contains("This is an aftershock")) {
                // Splits only at the first occurrence. If a token starts with the note, the first
                // entry added is an empty string.
                details.add(tmp.substring(0, tmp.indexOf("This is an aftershock")));
                details.add(tmp.substring(tmp.indexOf("This is an aftershock")));
            } else {
                details.add(tmp);
            }
        }
    }

    public void setTitle(String title) {
        this.title = StringUtils.clean(title).trim();
    }

    public void setDateTime(String dateTime) {
        this.dateTime = StringUtils.clean(dateTime).trim();
    }

    public void setReference(String reference) {
        this.reference = StringUtils.clean(reference).trim();
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = StringUtils.clean(magnitude).trim();
    }

    public void setSource(String source) {
        this.source = StringUtils.clean(source).trim();
    }

    public void setFelt(String felt) {
        this.felt = StringUtils.clean(felt).trim();
    }

    public void setLocation(String location) {
        // The split point is the first "of" anywhere, even inside a word. If "of" is absent,
        // indexOf returns -1 and substring throws. Before the split, U+FFFD becomes a degree sign;
        // after it, U+FFFD becomes ñ.
        String tmp = location.substring(location.indexOf("of"));
        location = location.substring(0, location.indexOf("of"));
        location = location.replaceAll("\ufffd", "°");
        location += tmp.replaceAll("\ufffd", "ñ");
        this.location = StringUtils.clean(location).trim();
    }

    public void setDepth(String depth) {
        this.depth = StringUtils.clean(depth).trim();
    }

    public void setLatitude(String latitude) {
        this.latitude = StringUtils.clean(latitude).trim();
    }

    public void setNote(String note) {
        this.note = StringUtils.clean(note).trim();
    }

    /**
     * Appends to the existing list, so calling it twice keeps the entries from both calls.
     */
    public void setDetailText(String details) {
        splitDetails(details);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(location);
        parcel.writeString(dateTime);
        parcel.writeString(latitude);
        parcel.writeString(depth);
        parcel.writeString(magnitude);
        parcel.writeString(reference);
        parcel.writeString(felt);
        parcel.writeString(note);
        parcel.writeString(source);
        try {
            // The list goes after the ten strings and is read back in the same place. Failures are
            // ignored, leaving the reader with an empty list.
            parcel.writeStringList(details);
        } catch (Exception ignore) {
        }
    }

    public static final Parcelable.Creator<EarthquakeLocalDetail> CREATOR =
            new Parcelable.Creator<EarthquakeLocalDetail>() {
                @Override
                public EarthquakeLocalDetail createFromParcel(Parcel parcel) {
                    return new EarthquakeLocalDetail(parcel);
                }

                @Override
                public EarthquakeLocalDetail[] newArray(int size) {
                    return new EarthquakeLocalDetail[size];
                }
            };

    private EarthquakeLocalDetail(Parcel in) {
        title = in.readString();
        location = in.readString();
        dateTime = in.readString();
        latitude = in.readString();
        depth = in.readString();
        magnitude = in.readString();
        reference = in.readString();
        felt = in.readString();
        note = in.readString();
        source = in.readString();
        // readStringList fills an existing list, so the list must be created first.
        details = new ArrayList<String>();
        try {
            in.readStringList(details);
        } catch (Exception ignore) {
        }
    }
}
