/*
 * Makes an earthquake entry parcelable. copyFrom copies eleven string fields from any Earthquake,
 * and writeToParcel writes them in a fixed order. The private Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Four setters are overridden to store straight into
 * the inherited fields, and both the copy path and the unparcelling path go through them.
 */
package org.evdavan.phivolcs.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.quake.Earthquake;

public class EarthquakeWorldParcelable
        extends Earthquake
        implements Parcelable
{

    /**
     * Stores the value in the inherited field directly rather than through the superclass setter.
     * The start date, end date and magnitude setters below do the same.
     */
    @Override
    public void setSequenceNumber(String value) {
        sequenceNumber = value;
    }

    @Override
    public void setStartDate(String value) {
        startDate = value;
    }

    @Override
    public void setEndDate(String value) {
        endDate = value;
    }

    @Override
    public void setMagnitude(String value) {
        magnitude = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Eleven strings are written, id first and sequence number last. Time in milliseconds is
        // also carried as a string. Any change here needs the same change in the Parcel
        // constructor.
        out.writeString(getId());
        out.writeString(getMagnitude());
        out.writeString(getPlace());
        out.writeString(getTimeMillis());
        out.writeString(getLabel());
        out.writeString(getRegion());
        out.writeString(getStartDate());
        out.writeString(getStartDateKey());
        out.writeString(getEndDate());
        out.writeString(getEndDateKey());
        out.writeString(getSequenceNumber());
    }

    public static final Parcelable.Creator<EarthquakeWorldParcelable> CREATOR
            = new Parcelable.Creator<EarthquakeWorldParcelable>() {
        public EarthquakeWorldParcelable createFromParcel(Parcel in) {
            return new EarthquakeWorldParcelable(in);
        }

        public EarthquakeWorldParcelable[] newArray(int size) {
            return new EarthquakeWorldParcelable[size];
        }
    };

    public EarthquakeWorldParcelable() {
    }

    /**
     * Reads in the write order. Since all entries are strings, a mismatch would not throw; it
     * would shift values into the wrong fields.
     */
    private EarthquakeWorldParcelable(Parcel in) {
        setId(in.readString());
        setMagnitude(in.readString());
        setPlace(in.readString());
        setTimeMillis(in.readString());
        setLabel(in.readString());
        setRegion(in.readString());
        setStartDate(in.readString());
        setStartDateKey(in.readString());
        setEndDate(in.readString());
        setEndDateKey(in.readString());
        setSequenceNumber(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies field by field into a new instance so that a plain Earthquake can be passed where a
     * Parcelable is required.
     */
    public static EarthquakeWorldParcelable copyFrom(Earthquake source) {
        EarthquakeWorldParcelable parcelable = new EarthquakeWorldParcelable();
        parcelable.setId(source.getId());
        parcelable.setMagnitude(source.getMagnitude());
        parcelable.setPlace(source.getPlace());
        parcelable.setTimeMillis(source.getTimeMillis());
        parcelable.setLabel(source.getLabel());
        parcelable.setRegion(source.getRegion());
        parcelable.setStartDate(source.getStartDate());
        parcelable.setStartDateKey(source.getStartDateKey());
        parcelable.setEndDate(source.getEndDate());
        parcelable.setEndDateKey(source.getEndDateKey());
        parcelable.setSequenceNumber(source.getSequenceNumber());
        return parcelable;
    }

}
