/*
 * Holds one location record as trimmed strings and carries it between Android components as a
 * Parcelable. The setters clean values as they come in. Magnitude and distance get a decimal part
 * and go through FormatUtils.roundToDecimals with one decimal. Coordinates go through it with
 * three decimals and also fill display labels that end in a hemisphere letter. The getters pass
 * stored values through TextUtils2.toSafeString and trim them, except the two label getters, which
 * return the label exactly as stored. Equality and hashing look only at the place, and
 * writeToParcel and the Parcel constructor must keep one shared field order.
 */
package org.evdavan.phivolcs.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.util.DateUtils;
import app.util.FormatUtils;
import app.util.TextUtils2;

public class MyLocation implements Parcelable {

    /**
     * Every value is kept as text, including numbers and the timestamp; getFormattedDate reads
     * time as epoch milliseconds, and the two label fields are written only by setLatitude and
     * setLongitude.
     */
    private String id, magnitude, title, time, region, depth, intensity,
            felt, source, mapUrl, direction, mmi, origin, locality, province,
            town, place, reportUrl, status, reportLabel, distance, timeZone,
            description, notes, warning, info, nearestCity, nearestTown,
            latitude, longitude, latitudeLabel, longitudeLabel;

    public MyLocation() {
    }

    public String getPlace() {
        return TextUtils2.toSafeString(place).trim();
    }

    /**
     * Parses the stored time as milliseconds since the epoch and formats it with the pattern day,
     * short month name and four-digit year. Unlike EarthquakeWorld it does not call
     * DateUtils.toDefaultZone first. An empty or non-numeric time makes Long.parseLong throw
     * NumberFormatException, which is not caught here.
     */
    public String getFormattedDate() {
        return DateUtils.formatDate(
                new Date(
                        Long.parseLong(getTime())), "dd MMM yyyy");
    }

    public String getDistance() {
        return TextUtils2.toSafeString(distance).trim();
    }

    public String getLatitude() {
        return TextUtils2.toSafeString(latitude).trim();
    }

    /**
     * Returns the stored label as is; it stays null until setLatitude has reached its label step.
     */
    public String getLatitudeLabel() {
        return latitudeLabel;
    }

    private void setLatitudeLabel(String latitudeLabel) {
        this.latitudeLabel = latitudeLabel;
    }

    /**
     * Compares only the trimmed place, so two records with different coordinates but the same
     * place are equal; the argument is cast directly and must be a MyLocation.
     */
    @Override
    public boolean equals(Object obj) {
        return getPlace().equals(((MyLocation) obj).getPlace());
    }

    /**
     * Uses the same trimmed place as equals, which keeps equal objects in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return getPlace().hashCode();
    }

    public String getLongitude() {
        return TextUtils2.toSafeString(longitude).trim();
    }

    /**
     * Returns the stored label as is; it stays null until setLongitude has reached its label step.
     */
    public String getLongitudeLabel() {
        return longitudeLabel;
    }

    private void setLongitudeLabel(String longitudeLabel) {
        this.longitudeLabel = longitudeLabel;
    }

    public String getMagnitude() {
        return TextUtils2.toSafeString(magnitude).trim();
    }

    public String getTitle() {
        return TextUtils2.toSafeString(title).trim();
    }

    public String getTime() {
        return TextUtils2.toSafeString(time).trim();
    }

    public void setInfo(String info) {
        this.info = TextUtils2.toSafeString(info).trim();
    }

    /**
     * The dot check runs on the raw argument before toSafeString. A whole number such as "5"
     * becomes "5.0" and is then rounded. A value such as "5.67" skips the suffix and is passed to
     * roundToDecimals with one decimal.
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

    public void setDirection(String direction) {
        this.direction = TextUtils2.toSafeString(direction).trim();
    }

    public void setTown(String town) {
        this.town = TextUtils2.toSafeString(town).trim();
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = TextUtils2.toSafeString(timeZone).trim();
    }

    public void setTitle(String title) {
        this.title = TextUtils2.toSafeString(title).trim();
    }

    public void setNotes(String notes) {
        this.notes = TextUtils2.toSafeString(notes).trim();
    }

    public void setProvince(String province) {
        this.province = TextUtils2.toSafeString(province).trim();
    }

    public void setStatus(String status) {
        this.status = TextUtils2.toSafeString(status).trim();
    }

    public void setOrigin(String origin) {
        this.origin = TextUtils2.toSafeString(origin).trim();
    }

    public void setTime(String time) {
        this.time = TextUtils2.toSafeString(time).trim();
    }

    public void setNearestTown(String nearestTown) {
        this.nearestTown = TextUtils2.toSafeString(nearestTown).trim();
    }

    public void setLocality(String locality) {
        this.locality = TextUtils2.toSafeString(locality).trim();
    }

    public void setNearestCity(String nearestCity) {
        this.nearestCity = TextUtils2.toSafeString(nearestCity).trim();
    }

    public void setReportLabel(String reportLabel) {
        this.reportLabel = TextUtils2.toSafeString(reportLabel).trim();
    }

    public void setDepth(String depth) {
        this.depth = TextUtils2.toSafeString(depth).trim();
    }


    public void setRegion(String region) {
        this.region = TextUtils2.toSafeString(region).trim();
    }

    public void setIntensity(String intensity) {
        this.intensity = TextUtils2.toSafeString(intensity).trim();
    }

    public void setMmi(String str) {
        this.mmi = TextUtils2.toSafeString(str).trim();
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = TextUtils2.toSafeString(mapUrl).trim();
    }

    public void setPlace(String place) {
        this.place = TextUtils2.toSafeString(place).trim();
    }

    /**
     * Trims first, so the dot check sees the cleaned value. "12" becomes "12.0Km" with no rounding
     * step, while "12.46" goes through roundToDecimals with one decimal before "Km" is appended.
     */
    public void setDistance(String distance) {
        distance = TextUtils2.toSafeString(distance).trim();
        if (!distance.contains(".")) {
            this.distance = distance + ".0Km";
        } else {
            this.distance =
                    FormatUtils.roundToDecimals(TextUtils2.toSafeString(distance).trim(), 1) + "Km";
        }
    }

    public void setFelt(String felt) {
        this.felt = TextUtils2.toSafeString(felt).trim();
    }

    public void setDescription(String description) {
        this.description = TextUtils2.toSafeString(description).trim();
    }

    public void setSource(String source) {
        this.source = TextUtils2.toSafeString(source).trim();
    }

    public void setWarning(String warning) {
        this.warning = TextUtils2.toSafeString(warning).trim();
    }

    public void setId(String id) {
        this.id = TextUtils2.toSafeString(id).trim();
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = TextUtils2.toSafeString(reportUrl).trim();
    }

    /**
     * Stores the value rounded to three decimals. If the raw argument has no minus sign, the label
     * is that value plus "&deg;N", the HTML degree entity. Otherwise every minus is stripped and
     * "&deg;S" is used, so "-6.5" is labelled with its rounded digits and S. Any exception is
     * logged at SEVERE and swallowed, so fields keep whatever was assigned before the failure.
     */
    public void setLatitude(String latitude) {
        try {
            this.latitude = FormatUtils.roundToDecimals(
                    TextUtils2.toSafeString(latitude).trim(), 3);
            if (!latitude.contains("-")) {
                setLatitudeLabel(this.latitude + "&deg;N");
            } else {
                setLatitudeLabel(
                        this.latitude.replaceAll("-", "") + "&deg;S");
            }
        } catch (Exception ex) {
            Logger.getLogger(MyLocation.class.getName()).log(Level.SEVERE,
                    null, ex);
        }
    }

    /**
     * Works the same way as setLatitude but with E for values without a minus and W for those with
     * one. A failure leaves the longitude or its label unchanged and only logs.
     */
    public void setLongitude(String longitude) {
        try {
            this.longitude = FormatUtils.roundToDecimals(
                    TextUtils2.toSafeString(longitude).trim(), 3);
            if (!longitude.contains("-")) {
                setLongitudeLabel(this.longitude + "&deg;E");
            } else {
                setLongitudeLabel(
                        this.longitude.replaceAll("-", "") + "&deg;W");
            }
        } catch (Exception ex) {
            Logger.getLogger(MyLocation.class.getName()).log(Level.SEVERE, null,
                    ex);
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirty-two strings in a fixed order that the Parcel constructor reads back one
     * for one. Adding, removing or reordering a field here without the same change there shifts
     * every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(magnitude);
        parcel.writeString(title);
        parcel.writeString(time);
        parcel.writeString(region);
        parcel.writeString(depth);
        parcel.writeString(intensity);
        parcel.writeString(felt);
        parcel.writeString(source);
        parcel.writeString(mapUrl);
        parcel.writeString(direction);
        parcel.writeString(mmi);
        parcel.writeString(origin);
        parcel.writeString(locality);
        parcel.writeString(province);
        parcel.writeString(town);
        parcel.writeString(place);
        parcel.writeString(reportUrl);
        parcel.writeString(status);
        parcel.writeString(reportLabel);
        parcel.writeString(timeZone);
        parcel.writeString(description);
        parcel.writeString(notes);
        parcel.writeString(warning);
        parcel.writeString(info);
        parcel.writeString(nearestCity);
        parcel.writeString(nearestTown);
        parcel.writeString(latitude);
        parcel.writeString(latitudeLabel);
        parcel.writeString(longitude);
        parcel.writeString(longitudeLabel);
        parcel.writeString(distance);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<MyLocation> CREATOR =
            new Parcelable.Creator<MyLocation>() {
                @Override
                public MyLocation createFromParcel(Parcel parcel) {
                    return new MyLocation(parcel);
                }

                @Override
                public MyLocation[] newArray(int size) {
                    return new MyLocation[size];
                }
            };

    /**
     * Assigns fields directly instead of calling the setters. This restores the already cleaned
     * stored forms, including the labels, without rounding or relabelling them again.
     */
    private MyLocation(Parcel in) {
        id = in.readString();
        magnitude = in.readString();
        title = in.readString();
        time = in.readString();
        region = in.readString();
        depth = in.readString();
        intensity = in.readString();
        felt = in.readString();
        source = in.readString();
        mapUrl = in.readString();
        direction = in.readString();
        mmi = in.readString();
        origin = in.readString();
        locality = in.readString();
        province = in.readString();
        town = in.readString();
        place = in.readString();
        reportUrl = in.readString();
        status = in.readString();
        reportLabel = in.readString();
        timeZone = in.readString();
        description = in.readString();
        notes = in.readString();
        warning = in.readString();
        info = in.readString();
        nearestCity = in.readString();
        nearestTown = in.readString();
        latitude = in.readString();
        latitudeLabel = in.readString();
        longitude = in.readString();
        longitudeLabel = in.readString();
        distance = in.readString();
    }
}
