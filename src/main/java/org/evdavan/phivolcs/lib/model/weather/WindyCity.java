/*
 * Carries a city's name, coordinates, region and country between Android components as a
 * Parcelable. state and code have no accessors here, so they are filled only from a parcel and are
 * passed on when the object is written again. String setters and getters trim their values. The
 * coordinates are stored as given and stay 0.0 until set.
 */
package org.evdavan.phivolcs.lib.model.weather;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.TextUtils2;

public class WindyCity implements Parcelable {
    private String name;
    private double latitude;
    private double longitude;
    private String region;
    private String country;
    private String state;
    private String code;

    public String getName() {
        return TextUtils2.toSafeString(name).trim();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getRegion() {
        return TextUtils2.toSafeString(region).trim();
    }

    public String getCountry() {
        return TextUtils2.toSafeString(country).trim();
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

    public void setRegion(String region) {
        this.region = TextUtils2.toSafeString(region).trim();
    }

    public void setCountry(String country) {
        this.country = TextUtils2.toSafeString(country).trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two doubles go first and the five strings follow. The Parcel constructor must read
        // in this same order, or every value lands in the wrong field.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.country);
        dest.writeString(this.name);
        dest.writeString(this.region);
        dest.writeString(this.state);
        dest.writeString(this.code);
    }

    public WindyCity() {
    }

    private WindyCity(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.country = in.readString();
        this.name = in.readString();
        this.region = in.readString();
        this.state = in.readString();
        this.code = in.readString();
    }

    /**
     * Lets Parcel readers and Intent extras rebuild a WindyCity through the private constructor.
     */
    public static final Creator<WindyCity> CREATOR = new Creator<WindyCity>() {
        @Override
        public WindyCity createFromParcel(Parcel source) {
            return new WindyCity(source);
        }

        @Override
        public WindyCity[] newArray(int size) {
            return new WindyCity[size];
        }
    };
}
