/*
 * Carries one earthquake marker: id, name and snippet text plus numeric coordinates and magnitude,
 * as a Parcelable. The text setters and getters trim through TextUtils2.toSafeString, while the
 * numbers are stored exactly as given with no range checks. toString returns the name, so
 * converting the object to text shows the trimmed name and not the coordinates. The Parcel holds
 * id, snippet and name, then two doubles and a float. Both sides must keep that order and those
 * types.
 */
package org.evdavan.phivolcs.lib.model.quake;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.TextUtils2;

public class MapEarthquakeInfo implements Parcelable {

    private String id, name, snippet;
    /**
     * The coordinates default to 0.0 and the magnitude to 0 until they are set or read from a
     * Parcel.
     */
    private double latitude, longitude;
    private float magnitude;

    public MapEarthquakeInfo() {
    }

    public String getId() {
        return TextUtils2.toSafeString(id).trim();
    }

    public String getName() {
        return TextUtils2.toSafeString(name).trim();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getMagnitude() {
        return magnitude;
    }

    public String getSnippet() {
        return TextUtils2.toSafeString(snippet).trim();
    }

    public void setId(String id) {
        this.id = TextUtils2.toSafeString(id).trim();
    }

    public void setName(String name) {
        this.name = TextUtils2.toSafeString(name).trim();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMagnitude(float magnitude) {
        this.magnitude = magnitude;
    }

    public void setSnippet(String snippet) {
        this.snippet = TextUtils2.toSafeString(snippet).trim();
    }

    /**
     * Yields the trimmed name through getName rather than the raw field.
     */
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings go first, then latitude and longitude as doubles and the magnitude as a float.
     * The constructor must read them in the same order with the matching read methods, or every
     * later value is misread.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(snippet);
        parcel.writeString(name);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeFloat(magnitude);
    }

    public static final Parcelable.Creator<MapEarthquakeInfo> CREATOR =
            new Parcelable.Creator<MapEarthquakeInfo>() {
                @Override
                public MapEarthquakeInfo createFromParcel(Parcel parcel) {
                    return new MapEarthquakeInfo(parcel);
                }

                @Override
                public MapEarthquakeInfo[] newArray(int size) {
                    return new MapEarthquakeInfo[size];
                }
            };

    /**
     * Reads the three strings back, then readDouble twice and readFloat once, in the order
     * writeToParcel wrote them.
     */
    private MapEarthquakeInfo(Parcel in) {
        id = in.readString();
        snippet = in.readString();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        magnitude = in.readFloat();
    }
}
