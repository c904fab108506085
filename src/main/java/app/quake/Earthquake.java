/*
 * Holds one earthquake record whose values all arrive as strings and are cleaned when set. The
 * magnitude gets a decimal part and is passed to roundToDecimals. Start and end dates are passed
 * with three places and also stored as keys with hyphens removed. Time is kept as
 * epoch-milliseconds text and turned into a formatted date only when read. Two records count as
 * equal when their trimmed labels match.
 */
package app.quake;

import java.util.Date;

import app.util.FormatUtils;
import app.util.Logs;

import static app.util.DateUtils.formatDate;
import static app.util.DateUtils.toDefaultZone;
import static app.util.TextUtils2.toSafeString;

public class Earthquake {

    protected String label;
    protected String id;

    protected String magnitude;
    protected String place;
    protected String timeMillis;
    protected String region;

    protected String sequenceNumber;
    protected String startDate;
    protected String startDateKey;
    protected String endDate;
    protected String endDateKey;

    public String getLabel() {
        return toSafeString(label).trim();
    }

    public String getDate() {
        // Parses timeMillis as a long, so non-numeric text throws NumberFormatException. The date
        // is passed through toDefaultZone and printed as day, short month name and year.
        return formatDate(toDefaultZone(new Date(Long.parseLong(getTimeMillis()))), "dd MMM yyyy");
    }

    public String getSequenceNumber() {
        return toSafeString(sequenceNumber).trim();
    }

    public String getId() {
        return toSafeString(id).trim();
    }

    public String getStartDate() {
        return toSafeString(startDate).trim();
    }

    /**
     * Compares trimmed labels only; every other field is ignored.
     */
    @Override
    public boolean equals(Object anObject) {
        Earthquake data = (Earthquake) anObject;
        return getLabel().equals(data.getLabel()) ? true : false;
    }


    /**
     * Unlike the other getters, this returns the field as stored, though its setter already trims
     * it.
     */
    public String getStartDateKey() {
        return startDateKey;
    }

    public String getEndDate() {
        return toSafeString(endDate).trim();
    }

    public String getEndDateKey() {
        return toSafeString(endDateKey).trim();
    }

    public String getMagnitude() {
        return toSafeString(magnitude).trim();
    }

    public String getPlace() {
        return toSafeString(place).trim();
    }

    public String getTimeMillis() {
        return toSafeString(timeMillis).trim();
    }

    public String getDateText() {
        return formatDate(toDefaultZone(new Date(Long.parseLong(getTimeMillis()))), "");
    }

    public String getRegion() {
        return toSafeString(region).trim();
    }

    public void setLabel(String label) {
        this.label = toSafeString(label).trim();
    }

    public void setSequenceNumber(String sequenceNumber) {
        // sequenceNumber must not be null, because contains is called on it before toSafeString. A
        // value with a dot goes to roundToDecimals with one place; a value without a dot is kept
        // as given.
        if (!sequenceNumber.contains(".")) {
            this.sequenceNumber = toSafeString(sequenceNumber).trim() + "";
        } else {
            this.sequenceNumber = FormatUtils.roundToDecimals(toSafeString(sequenceNumber).trim(), 1) + "";
        }
    }

    public void setId(String id) {
        this.id = toSafeString(id).trim();
    }

    /**
     * The key comes from the value returned by roundToDecimals, and hyphens are stripped only when
     * the original date had one. Any exception is logged, not thrown. A failure can therefore
     * leave startDate or its key from an earlier call.
     */
    public void setStartDate(String date) {
        try {
            this.startDate = FormatUtils.roundToDecimals(toSafeString(date).trim(), 3);

            if (!date.contains("-")) {
                setStartDateKey(this.startDate + "");
            } else {
                setStartDateKey(this.startDate.replaceAll("-", "") + "");
            }

        } catch (Exception ex) {
            Logs.logError(Earthquake.class.getSimpleName(), ex);
        }
    }

    public void setStartDateKey(String startDateKey) {
        this.startDateKey = toSafeString(startDateKey).trim();
    }

    /**
     * Same rules as setStartDate, applied to the end date and its key.
     */
    public void setEndDate(String endDate) {
        try {
            this.endDate = FormatUtils.roundToDecimals(toSafeString(endDate).trim(), 3);

            if (!endDate.contains("-")) {
                setEndDateKey(this.endDate + "");
            } else {
                setEndDateKey(this.endDate.replaceAll("-", "") + "");
            }

        } catch (Exception ex) {
            Logs.logError(Earthquake.class.getSimpleName(), ex);
        }

    }

    public void setEndDateKey(String endDateKey) {
        this.endDateKey = toSafeString(endDateKey).trim();
    }

    public void setMagnitude(String magnitude) {

        // A whole number gets ".0" first, so "5" reaches roundToDecimals as "5.0". magnitude must
        // not be null.
        if (!magnitude.contains(".")) {
            this.magnitude = toSafeString(magnitude).trim() + ".0";
        } else {
            this.magnitude = toSafeString(magnitude).trim();
        }
        this.magnitude = FormatUtils.roundToDecimals(toSafeString(this.magnitude).trim(), 1);
    }

    public void setPlace(String place) {
        this.place = toSafeString(place).trim();
    }

    public void setTimeMillis(String timeMillis) {
        this.timeMillis = toSafeString(timeMillis).trim();
    }

    public void setRegion(String region) {
        this.region = toSafeString(region).trim();
    }
}
