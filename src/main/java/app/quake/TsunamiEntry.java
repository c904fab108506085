/*
 * Holds a date and a place as separate text fields, filled through setters or written directly by
 * subclasses, since the fields are protected. Each getter returns its field through toSafeString
 * and trim. setRawDate does more than store: it parses the raw text with
 * DateUtils.parseDateWithPattern and, on success, derives month, day, year and dateText from the
 * parsed date, overwriting any earlier values.
 */
package app.quake;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.TextUtils2;

import static app.util.DateUtils.formatDate;
import static app.util.DateUtils.monthAbbreviation;
import static app.util.TextUtils2.toSafeString;

public class TsunamiEntry {

    protected static final String[] PLACEHOLDERS = new String[]{"",
            "", "", "", "", "", "", ""};
    /**
     * A raw ArrayList: getItems hands out this same instance, so callers read or change it in
     * place, and every later caller sees those changes.
     */
    protected final ArrayList entries = new ArrayList<>();

    protected String day;
    protected String timeText;
    protected String month;
    protected String rawDate;
    protected String dateText;
    protected String year;
    protected String stateName;
    protected String cityName;
    protected String timeZone;
    protected String postalCode;
    protected String countryName;

    /**
     * Getters never return the field as stored: each read runs toSafeString and trim, so fields
     * written directly by a subclass are cleaned here too.
     */
    public String getRawDate() {
        return toSafeString(rawDate).trim();
    }

    public String getDay() {
        return toSafeString(day).trim();
    }

    public String getCityName() {
        return toSafeString(cityName).trim();
    }

    public String getStateName() {
        return toSafeString(stateName).trim();
    }

    public ArrayList getItems() {
        return entries;
    }

    public String getTimeZone() {
        return toSafeString(timeZone).trim();
    }

    public String getCountryName() {
        return toSafeString(countryName).trim();
    }

    public String getPostalCode() {
        return toSafeString(postalCode).trim();
    }

    public String getMonth() {
        return toSafeString(month).trim();
    }

    public String getTimeText() {
        return toSafeString(timeText).trim();
    }

    public String getDateText() {
        return toSafeString(dateText).trim();
    }

    public String getYear() {
        return toSafeString(year).trim();
    }

    /**
     * rawDate must not be null, because the first check dereferences it before any toSafeString
     * guard.
     */
    public void setRawDate(String rawDate) {
        this.rawDate = rawDate;

        if (this.rawDate.endsWith("")) {
            this.rawDate = this.rawDate.substring(0, this.rawDate.indexOf("")).trim();
        }

        Date date;
        date = DateUtils.parseDateWithPattern(this.rawDate.replaceAll("", ""), "");

        // A failed parse leaves month, day, year and dateText as they were, although rawDate
        // itself has already been replaced.
        if (date != null) {
            final Calendar c = Calendar.getInstance();
            c.setTime(date);

            // Calendar.MONTH counts from 0, so the +1 turns March (2) into 3 before
            // monthAbbreviation maps it.
            this.month = monthAbbreviation(c.get(c.MONTH) + 1);
            // Both branches give the plain decimal day, e.g. 5 gives "5" and 17 gives "17".
            this.day = c.get(c.DAY_OF_MONTH) < 10 ? "" + c.get(c.DAY_OF_MONTH) : String.valueOf(c.get(c.DAY_OF_MONTH));
            // The calendar year of the parsed date, read in the device's default time zone, since
            // Calendar.getInstance uses it.
            this.year = String.valueOf(c.get(c.YEAR));
            this.dateText = formatDate(date, "");

            // with exactly three spaces, take the text after the year as the time
            if (TextUtils2.countOccurrences(this.rawDate, " ") == 3) {
                // indexOf finds the first match of the year text, so if the same digits appear
                // earlier in rawDate, the cut starts there instead.
                this.dateText = this.rawDate.substring(this.rawDate.indexOf(this.year) + this.year.length()).trim();

                if (this.dateText.length() == 7) {
                    this.dateText = "" + dateText;

                }

                if (!this.dateText.contains("") && !this.dateText.contains("")) {
                    int index = this.dateText.indexOf("");

                    if (index > -1) {
                        if (this.dateText.substring(0, index).length() == 1) {
                            this.dateText = "" + this.dateText;
                        }
                    }

                }

            }
        }

    }

    /**
     * Unlike setRawDate, the plain setters only clean and store their own field; they never derive
     * any other field.
     */
    public void setDay(String day) {
        this.day = toSafeString(day).trim();
    }


    public void setCityName(String cityName) {
        this.cityName = toSafeString(cityName).trim().replaceAll("", "");

        if ((this.cityName.length() > 0) && (!this.cityName.contains(""))) {
            this.cityName = this.cityName.replaceFirst(" ", "");
        }


    }

    public void setStateName(String stateName) {
        this.stateName = toSafeString(stateName).trim().replaceAll("", "")
                .replaceAll("", "");

        if ((this.stateName.length() > 0) && (!this.stateName.contains(""))) {
            this.stateName = this.stateName.replaceFirst(" ", "");
        }

    }

    /**
     * Trimmed on write and again on read by getTimeZone.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = toSafeString(timeZone).trim();
    }

    public void setCountryName(String countryName) {
        this.countryName = toSafeString(countryName).trim().replaceAll("", "")
                .replaceAll("", "");

        if ((this.countryName.length() > 0) && (!this.countryName.contains(""))) {
            this.countryName = this.countryName.replaceFirst(" ", "");
        }

    }

    public void setPostalCode(String postalCode) {
        this.postalCode = toSafeString(postalCode).trim().replaceAll("", "");

        if ((this.postalCode.length() > 0) && (!this.postalCode.contains(""))) {
            this.postalCode = this.postalCode.replaceFirst(" ", "");
        }
    }


    public void setMonth(String month) {
        this.month = toSafeString(month).trim();
    }

    public void setTimeText(String timeText) {
        this.timeText = toSafeString(timeText).trim();
    }

    public void setDateText(String dateText) {
        this.dateText = toSafeString(dateText).trim();
    }

    /**
     * Setting the year alone leaves month, day and dateText untouched; only setRawDate keeps them
     * in step.
     */
    public void setYear(String year) {
        this.year = toSafeString(year).trim();
    }

}
