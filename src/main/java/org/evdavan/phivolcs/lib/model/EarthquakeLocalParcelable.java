/*
 * Makes a quake bulletin parcelable and gives it equality based on its image string alone.
 * copyFrom copies seven string fields from any Bulletin, and writeToParcel writes them in a fixed
 * order. The private Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package org.evdavan.phivolcs.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.quake.Bulletin;

public class EarthquakeLocalParcelable
        extends Bulletin
        implements Parcelable
{

    /**
     * Two instances are equal when they are the same class and their image strings are equal.
     * Title, date and every other field are ignored, so two bulletins that differ only in summary
     * count as one entry in a set or map.
     */
    @Override public boolean equals(Object other) {
        if(this == other) return true;
        if(other == null) return false;
        if(this.getClass() != other.getClass()) return false;
        Bulletin bulletin = (EarthquakeLocalParcelable) other;
        boolean result;
        result = this.getImage().equals(bulletin.getImage());
        return result;
    }

    /**
     * Hashes the same single field that equals compares, so objects that are equal land in the
     * same hash bucket.
     */
    @Override public int hashCode() {
        return getImage().hashCode();
    }

    /**
     * Assigns the inherited field directly instead of going through the superclass setter. Both
     * copyFrom and the Parcel constructor reach this version.
     */
    @Override
    public void setDateText(String value) {
        dateText = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getDateText());
        out.writeString(getTitle());
        out.writeString(getCategory());
        out.writeString(getSummary());
        out.writeString(getCode());
        out.writeString(getDetails());
        out.writeString(getImage());
    }

    public static final Parcelable.Creator<EarthquakeLocalParcelable> CREATOR
            = new Parcelable.Creator<EarthquakeLocalParcelable>() {
        public EarthquakeLocalParcelable createFromParcel(Parcel in) {
            return new EarthquakeLocalParcelable(in);
        }

        public EarthquakeLocalParcelable[] newArray(int size) {
            return new EarthquakeLocalParcelable[size];
        }
    };

    public EarthquakeLocalParcelable() {
    }

    /**
     * The order must match writeToParcel field for field. A mismatch between all-string fields
     * would not throw; it would swap values between fields.
     */
    private EarthquakeLocalParcelable(Parcel in) {
        setDateText(in.readString());
        setTitle(in.readString());
        setCategory(in.readString());
        setSummary(in.readString());
        setCode(in.readString());
        setDetails(in.readString());
        setImage(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static EarthquakeLocalParcelable copyFrom(Bulletin source) {
        EarthquakeLocalParcelable parcelable = new EarthquakeLocalParcelable();
        parcelable.setDateText(source.getDateText());
        parcelable.setTitle(source.getTitle());
        parcelable.setCategory(source.getCategory());
        parcelable.setSummary(source.getSummary());
        parcelable.setCode(source.getCode());
        parcelable.setDetails(source.getDetails());
        parcelable.setImage(source.getImage());
        return parcelable;
    }

}
