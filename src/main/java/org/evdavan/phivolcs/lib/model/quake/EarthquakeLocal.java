/*
 * Represents one row of a local earthquake list as trimmed strings, with a Parcelable form for
 * moving it between components. The location text is stored with its second word shortened. Two
 * getters split it at its first hyphen into a region part and a place part. Identity rests on the
 * id: equals and hashCode both use getId, and setId puts the ServerAddress base URL in front of
 * empty or file ids. writeToParcel and the Parcel constructor share one order of seven strings.
 */
package org.evdavan.phivolcs.lib.model.quake;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import app.core.ServerAddress;
import app.util.Logs;
import app.util.TextUtils2;

public class EarthquakeLocal implements Parcelable {

    private String location, time, magnitude, latitude, intensity, province, id;

    public EarthquakeLocal() {
    }

    /**
     * Returns the trimmed text before the first hyphen, so "A - B" gives "A". With no hyphen,
     * indexOf returns -1 and substring throws, and a null location also throws; both cases fall
     * through to the empty string.
     */
    public String getRegionName() {
        try {
            return TextUtils2.toSafeString(this.location.substring(0, location.indexOf("-"))).trim();
        } catch (Exception ignore) {
        }
        return "";
    }

    public String getLocation() {
        return TextUtils2.toSafeString(location).trim();
    }

    /**
     * Returns the raw field without the toSafeString and trim pass the other getters use. It is
     * null until setIntensity or the Parcel constructor has run.
     */
    public String getIntensity() {
        return intensity;
    }

    public String getTime() {
        return TextUtils2.toSafeString(time).trim();
    }

    public String getProvince() {
        return TextUtils2.toSafeString(this.province).trim();
    }

    /**
     * Two entries are equal when their trimmed ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        return this.getId().equals(((EarthquakeLocal) obj).getId());
    }

    public String getMagnitude() {
        return TextUtils2.toSafeString(magnitude).trim();
    }

    public String getLatitude() {
        return TextUtils2.toSafeString(latitude).trim();
    }

    /**
     * Returns the trimmed text after the first hyphen. With no hyphen, indexOf gives -1, the start
     * index becomes 0 and the whole location is returned rather than an empty string; only a null
     * location reaches the empty string.
     */
    public String getPlaceName() {
        try {
            return TextUtils2.toSafeString(this.location.substring(location.indexOf("-") + 1)).trim();
        } catch (Exception ignore) {
        }
        return "";
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public String getId() {
        return TextUtils2.toSafeString(id).trim();
    }

    /**
     * For example, "12 Kilometers N 5 E" is stored as "12 Kil N 5 E", rebuilt with single spaces.
     */
    public void setLocation(String location) {
        this.location = TextUtils2.toSafeString(location).trim();
        try {
            // Shortens the second word to its first three letters
            String[] words = this.location.split(" ");
            // A one-word location has no words[1]; the array index exception is logged and the
            // trimmed text is kept unshortened. A double space makes words[1] empty, so nothing is
            // shortened.
            if (words[1].length() > 3) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < words.length; i++) {
                    b.append(i == 1 ? words[i].substring(0, 3) : words[i]).append(" ");
                }
                this.location = b.toString().trim();
            }
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
        }
    }

    public void setIntensity(String intensity) {
        this.intensity = TextUtils2.toSafeString(intensity).trim();
    }

    public void setTime(String time) {
        this.time = TextUtils2.toSafeString(time).trim();
    }

    /**
     * Replaces each U+FFFD replacement character with ñ, restoring that letter in province names
     * that were decoded with it lost.
     */
    public void setProvince(String province) {
        this.province = TextUtils2.toSafeString(province).trim().replaceAll("\ufffd", "ñ");
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = TextUtils2.toSafeString(magnitude).trim();
    }

    /**
     * Keeps only digits and dots, so signs, degree marks and hemisphere letters are dropped;
     * "12.5°N" is stored as "12.5".
     */
    public void setLatitude(String latitude) {
        this.latitude = TextUtils2.toSafeString(latitude).trim().replaceAll("[^\\d.]", "");
    }

    /**
     * Because equals and hashCode use the id, any two entries set with empty ids both end up
     * holding the bare base URL and compare equal.
     */
    public void setId(String id) {
        this.id = TextUtils2.toSafeString(id).trim();
        // File or empty ids get the base URL in front
        if (URLUtil.isFileUrl(this.id) || this.id.length() == 0) {
            this.id = ServerAddress.getInstance().getBaseUrl() + this.id;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field by field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(location);
        parcel.writeString(time);
        parcel.writeString(magnitude);
        parcel.writeString(latitude);
        parcel.writeString(intensity);
        parcel.writeString(province);
        parcel.writeString(id);
    }

    public static final Parcelable.Creator<EarthquakeLocal> CREATOR =
            new Parcelable.Creator<EarthquakeLocal>() {
                @Override
                public EarthquakeLocal createFromParcel(Parcel parcel) {
                    return new EarthquakeLocal(parcel);
                }

                @Override
                public EarthquakeLocal[] newArray(int size) {
                    return new EarthquakeLocal[size];
                }
            };

    private EarthquakeLocal(Parcel parcel) {
        location = parcel.readString();
        time = parcel.readString();
        magnitude = parcel.readString();
        latitude = parcel.readString();
        intensity = parcel.readString();
        province = parcel.readString();
        id = parcel.readString();
    }
}
