/*
 * Holds the detail page of one local earthquake: ten trimmed text fields plus a list of detail
 * lines cut out of a block of markup. setDetailText hands text to splitDetails, which appends
 * entries to the list created in the constructor. Calling it again adds more entries instead of
 * replacing the old ones. setLocation repairs U+FFFD characters one way before the word "of" and
 * another way after it. In the Parcel the list follows the ten strings, in the same order on both
 * sides.
 */
package org.evdavan.phivolcs.lib.model.quake;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.StringTokenizer;

import app.util.TextUtils2;

public class EarthquakeLocalDetail implements Parcelable {

    private String title, location, dateTime, latitude,
            depth, magnitude, reference, felt, note, source;
    /**
     * Created in both constructors, so it is never null. getDetails hands out this same list, so
     * changes made by a caller show up in this object and in what gets parcelled.
     */
    private ArrayList<String> details;

    public EarthquakeLocalDetail() {
        details = new ArrayList<String>();
    }

    public String getTitle() {
        return TextUtils2.toSafeString(title).trim();
    }

    public String getDateTime() {
        return TextUtils2.toSafeString(dateTime).trim();
    }

    public String getReference() {
        return TextUtils2.toSafeString(reference).trim();
    }

    public String getMagnitude() {
        return TextUtils2.toSafeString(magnitude).trim();
    }

    public String getSource() {
        return TextUtils2.toSafeString(source).trim();
    }

    public String getFelt() {
        return TextUtils2.toSafeString(felt).trim();
    }

    public String getLocation() {
        return TextUtils2.toSafeString(location).trim();
    }

    public String getDepth() {
        return TextUtils2.toSafeString(depth).trim();
    }

    public String getLatitude() {
        return TextUtils2.toSafeString(latitude).trim();
    }

    public String getNote() {
        return TextUtils2.toSafeString(note).trim();
    }

    public ArrayList<String> getDetails() {
        return details;
    }

    // Splits the text into one entry per intensity report, with any aftershock note apart
    private void splitDetails(String data) {
        // Removes the two plain break tags, then puts a pipe before each "Intensity ", so every
        // intensity report starts its own token and any text before the first one becomes a token
        // too. For example "Intensity V in A Intensity III in B" yields "Intensity V in A" and
        // "Intensity III in B". StringTokenizer skips empty tokens, so a leading pipe adds no
        // blank entry.
        StringTokenizer st = new StringTokenizer(
                data.replaceAll("<br />", "").replaceAll("<br>", "").
                        replaceAll("Intensity ", "|Intensity "), "|");
        while (st.hasMoreTokens()) {
            String tmp = st.nextToken().trim();
            // Removes trailing break tags of any letter case or spacing, such as "<BR/>" or "<br
            // >", which the exact-text replacements above do not match.
            tmp = tmp.replaceAll("(\\s*<[Bb][Rr]\\s*/?>)+\\s*$", "");
            // The text before the aftershock sentence and the sentence itself become two separate
            // entries. The first part is not trimmed, so it keeps any trailing space, and it is
            // empty when the token starts with the sentence.
            if (tmp.contains("This is an aftershock")) {
                details.add(tmp.substring(0, tmp.indexOf("This is an aftershock")));
                details.add(tmp.substring(tmp.indexOf("This is an aftershock")));
            } else {
                details.add(tmp);
            }
        }
    }

    public void setTitle(String title) {
        this.title = TextUtils2.toSafeString(title).trim();
    }

    public void setDateTime(String dateTime) {
        this.dateTime = TextUtils2.toSafeString(dateTime).trim();
    }

    public void setReference(String reference) {
        this.reference = TextUtils2.toSafeString(reference).trim();
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = TextUtils2.toSafeString(magnitude).trim();
    }

    public void setSource(String source) {
        this.source = TextUtils2.toSafeString(source).trim();
    }

    public void setFelt(String felt) {
        this.felt = TextUtils2.toSafeString(felt).trim();
    }

    public void setLocation(String location) {
        String tmp = location.substring(location.indexOf("of"));
        location = location.substring(0, location.indexOf("of"));
        location = location.replaceAll("\ufffd", "°");
        location += tmp.replaceAll("\ufffd", "ñ");
        this.location = TextUtils2.toSafeString(location).trim();
    }

    public void setDepth(String depth) {
        this.depth = TextUtils2.toSafeString(depth).trim();
    }

    public void setLatitude(String latitude) {
        this.latitude = TextUtils2.toSafeString(latitude).trim();
    }

    public void setNote(String note) {
        this.note = TextUtils2.toSafeString(note).trim();
    }

    /**
     * Appends to the details already held and clears nothing first.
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
        // Any exception from writing the list is ignored, and the parcel then ends after the ten
        // strings.
        try {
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
        // A fresh list is made before reading, so details stays non-null even if readStringList
        // fails and its exception is swallowed.
        details = new ArrayList<String>();
        try {
            in.readStringList(details);
        } catch (Exception ignore) {
        }
    }
}
