/*
 * Represents one worldwide earthquake entry as trimmed strings, with Parcelable support, shaped
 * like MyLocation but with fewer fields. Setters clean input: magnitude and distance gain a
 * decimal part, and coordinates are rounded to three decimals and given hemisphere labels. Time is
 * kept as epoch-millisecond text, and the two formatting getters convert it with
 * DateUtils.toDefaultZone before rendering a date or a twelve-hour clock time. Equality and
 * hashing use only the place. The Parcel write and read sides share one order of eleven strings.
 */
package org.evdavan.phivolcs.lib.model.quake;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.util.DateUtils;
import app.util.Logs;
import app.util.FormatUtils;
import app.util.TextUtils2;

public class EarthquakeWorld implements Parcelable {

    private String id, magnitude, region, time,
            place, eventType, distance, latitude, longitude,
            latitudeLabel, longitudeLabel;

    public EarthquakeWorld() {
    }

    public String getPlace() {
        return TextUtils2.toSafeString(this.place).trim();
    }

    /**
     * Shares its parse and zone step with getFormattedTime; only the output pattern differs.
     */
    public String getFormattedDate() {
        // The time must be epoch milliseconds as digits. It is converted with
        // DateUtils.toDefaultZone before formatting as day, short month name and four-digit year.
        return DateUtils.formatDate(DateUtils.toDefaultZone(
                new Date(
                        Long.parseLong(getTime()))), "dd MMM yyyy");
    }

    public String getDistance() {
        return TextUtils2.toSafeString(this.distance).trim();
    }

    public String getId() {
        return TextUtils2.toSafeString(id).trim();
    }

    public String getLatitude() {
        return TextUtils2.toSafeString(latitude).trim();
    }

    /**
     * Compares only the trimmed place; the argument is cast directly and must be an
     * EarthquakeWorld.
     */
    @Override
    public boolean equals(Object obj) {
        return getPlace().equals(((EarthquakeWorld) obj).getPlace());
    }

    /**
     * Hashes the same trimmed place that equals compares.
     */
    @Override
    public int hashCode() {
        return getPlace().hashCode();
    }

    /**
     * Returns the stored label as is; it is null until setLatitude has reached its label step.
     */
    public String getLatitudeLabel() {
        return latitudeLabel;
    }

    private void setLatitudeLabel(String latitudeLabel) {
        this.latitudeLabel = latitudeLabel;
    }

    public String getLongitude() {
        return TextUtils2.toSafeString(longitude).trim();
    }

    /**
     * Returns the stored label as is; it is null until setLongitude has reached its label step.
     */
    public String getLongitudeLabel() {
        return this.longitudeLabel;
    }

    private void setLongitudeLabel(String longitudeLabel) {
        this.longitudeLabel = longitudeLabel;
    }

    public String getMagnitude() {
        return TextUtils2.toSafeString(magnitude).trim();
    }

    public String getRegion() {
        return TextUtils2.toSafeString(region).trim();
    }

    public String getTime() {
        return TextUtils2.toSafeString(this.time).trim();
    }

    /**
     * The pattern gives a two-digit twelve-hour hour, minutes and an AM or PM marker, as in "03:07
     * PM". An empty or non-numeric time makes Long.parseLong throw NumberFormatException.
     */
    public String getFormattedTime() {
        return DateUtils.formatDate(DateUtils.toDefaultZone(
                new Date(
                        Long.parseLong(getTime()))), "hh:mm a");
    }

    public String getEventType() {
        return TextUtils2.toSafeString(eventType).trim();
    }

    public void setPlace(String place) {
        this.place = TextUtils2.toSafeString(place).trim();
    }

    /**
     * The dot check runs on the raw argument before toSafeString, unlike MyLocation.setDistance.
     * "7" becomes "7.0Km" with no rounding, while "7.25" is passed to roundToDecimals with one
     * decimal and then gets "Km".
     */
    public void setDistance(String distance) {
        if (!distance.contains(".")) {
            this.distance = TextUtils2.toSafeString(distance).trim() + ".0Km";
        } else {
            this.distance =
                    FormatUtils.roundToDecimals(TextUtils2.toSafeString(distance).trim(), 1) + "Km";
        }
    }

    public void setId(String id) {
        this.id = TextUtils2.toSafeString(id).trim();
    }

    /**
     * Stores the value rounded to three decimals and labels it N when the raw argument has no
     * minus sign. Otherwise every minus is stripped and S is used, each followed by the HTML
     * degree entity. Errors go to Logs.logError and are swallowed, leaving the fields as they
     * stood at the failure.
     */
    public void setLatitude(String latitude) {
        try {
            this.latitude =
                    FormatUtils.roundToDecimals(
                            TextUtils2.toSafeString(latitude).trim(), 3);
            if (!latitude.contains("-")) {
                setLatitudeLabel(this.latitude + "&deg;N");
            } else {
                setLatitudeLabel(
                        this.latitude.replaceAll("-", "") + "&deg;S");
            }
        } catch (Exception ex) {
            Logs.logError(EarthquakeWorld.class.getSimpleName(), ex);
        }
    }

    /**
     * Works the same way as setLatitude but with E for values without a minus and W for those with
     * one.
     */
    public void setLongitude(String longitude) {
        try {
            this.longitude =
                    FormatUtils.roundToDecimals(
                            TextUtils2.toSafeString(longitude).trim(), 3);
            if (!longitude.contains("-")) {
                setLongitudeLabel(this.longitude + "&deg;E");
            } else {
                setLongitudeLabel(
                        this.longitude.replaceAll("-", "") + "&deg;W");
            }
        } catch (Exception ex) {
            Logs.logError(EarthquakeWorld.class.getSimpleName(), ex);
        }
    }

    /**
     * A whole number such as "4" becomes "4.0" before rounding, and a value such as "4.56" is
     * passed to roundToDecimals with one decimal. The dot check runs on the raw argument.
     */
    public void setMagnitude(String magnitude) {
        if (!magnitude.contains(".")) {
            this.magnitude = TextUtils2.toSafeString(magnitude).trim() + ".0";
        } else {
            this.magnitude = TextUtils2.toSafeString(magnitude).trim();
        }
        this.magnitude = FormatUtils.roundToDecimals(
                TextUtils2.toSafeString(this.magnitude).trim(), 1);
    }

    public void setRegion(String region) {
        this.region = TextUtils2.toSafeString(region).trim();
    }

    public void setTime(String time) {
        this.time = TextUtils2.toSafeString(time).trim();
    }

    public void setEventType(String eventType) {
        this.eventType = TextUtils2.toSafeString(eventType).trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These eleven writes must keep the order the Parcel constructor reads them in.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(magnitude);
        parcel.writeString(region);
        parcel.writeString(time);
        parcel.writeString(place);
        parcel.writeString(eventType);
        parcel.writeString(latitude);
        parcel.writeString(latitudeLabel);
        parcel.writeString(longitude);
        parcel.writeString(longitudeLabel);
        parcel.writeString(distance);
    }

    public static final Parcelable.Creator<EarthquakeWorld> CREATOR =
            new Parcelable.Creator<EarthquakeWorld>() {
                @Override
                public EarthquakeWorld createFromParcel(Parcel parcel) {
                    return new EarthquakeWorld(parcel);
                }

                @Override
                public EarthquakeWorld[] newArray(int size) {
                    return new EarthquakeWorld[size];
                }
            };

    private EarthquakeWorld(Parcel in) {
        id = in.readString();
        magnitude = in.readString();
        region = in.readString();
        time = in.readString();
        place = in.readString();
        eventType = in.readString();
        latitude = in.readString();
        latitudeLabel = in.readString();
        longitude = in.readString();
        longitudeLabel = in.readString();
        distance = in.readString();
    }
}
