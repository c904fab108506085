/*
 * Holds one tsunami bulletin as strings and moves it between Android components as a Parcelable.
 * The setters clean label-and-value text. setDateText also fills month, day, year and time from
 * the date line, so those four have no setters of their own. writeToParcel and the private Parcel
 * constructor must use the same field order, with the link list last; a failure on the list is
 * logged rather than thrown. Getters pass each field through TextUtils2.toSafeString and trim it.
 */
package org.evdavan.phivolcs.lib.model.quake;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.Logs;
import app.util.TextUtils2;

public class Tsunami implements Parcelable {
    private String dateText;
    private String day;
    private String month;
    private String year;
    private String time;

    private String intensity;
    private String origin;
    private String hour;
    private String issuer;
    private String location;

    private String extra;

    private ArrayList<TsunamiLink> links;

    public String getDateText() {
        return TextUtils2.toSafeString(dateText).trim();
    }

    public String getDay() {
        return TextUtils2.toSafeString(day).trim();
    }

    public String getHour() {
        return TextUtils2.toSafeString(hour).trim();
    }

    public String getIntensity() {
        return TextUtils2.toSafeString(intensity).trim();
    }

    public ArrayList<TsunamiLink> getLinks() {
        return links;
    }

    public String getLocation() {
        return TextUtils2.toSafeString(location).trim();
    }

    public String getOrigin() {
        return TextUtils2.toSafeString(origin).trim();
    }

    public String getIssuer() {
        return TextUtils2.toSafeString(issuer).trim();
    }

    public String getMonth() {
        return TextUtils2.toSafeString(month).trim();
    }

    public String getTime() {
        return TextUtils2.toSafeString(time).trim();
    }

    public String getYear() {
        return TextUtils2.toSafeString(year).trim();
    }


    public void setDateText(String dateText) {
        this.dateText = dateText;

        // A value ending in PST loses that suffix, and the whitespace before it, before parsing.
        final String suffix = "PST";

        if (this.dateText.endsWith(suffix)) {
            this.dateText = this.dateText.substring(0, this.dateText.indexOf(suffix)).trim();
        }

        // All whitespace is removed so the text can match the compact pattern ddMMMyyyy-hh:mma. If
        // parsing gives null, month, day, year and time keep whatever values they held before.
        Date date = DateUtils.parseDateWithPattern(this.dateText.replaceAll("\\s", ""), "ddMMMyyyy-hh:mma");
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months run 0 to 11, hence the +1 before asking for the abbreviation.
            this.month = DateUtils.monthAbbreviation(calendar.get(Calendar.MONTH)+1);
            // Pads the day to two digits, so 5 becomes "05" while 12 stays "12".
            this.day = calendar.get(Calendar.DAY_OF_MONTH) < 10 ?
                    "0"+calendar.get(Calendar.DAY_OF_MONTH) :
                    String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            this.year = String.valueOf(calendar.get(Calendar.YEAR));
            // This formatted time is the default; it is replaced below when the raw text has
            // exactly three spaces.
            this.time = DateUtils.formatDate(date, "hh:mm a");
            if (TextUtils2.countOccurrences(this.dateText, " ") == 3) {
                // Takes whatever follows the first occurrence of the year string in the raw text
                // as the time, keeping its original form.
                this.time = this.dateText.substring(this.dateText.indexOf(this.year) + this.year.length());
                this.time = this.time.trim();
                // A seven-character time such as "9:30 AM" gets a leading zero and reads "09:30
                // AM".
                if (this.time.length() == 7) {
                    this.time = "0" + this.time;
                }
                // Without AM or PM, a one-digit hour is padded, so "9:30" becomes "09:30".
                if (!this.time.contains("AM") && !this.time.contains("PM")) {
                    final int index = this.time.indexOf(":");
                    if (index > -1 && this.time.substring(0, index).length() == 1) {
                        this.time = "0"+this.time;
                    }
                }
            }
        }
    }

    public void setHour(String hour) {
        // Every colon is dropped, and then the first space becomes ": ", so "Time 10 PM" and
        // "Time: 10 PM" both end as "Time: 10 PM".
        this.hour = TextUtils2.toSafeString(hour).trim().replaceAll(":", "");
        // Because every colon was just removed, the contains check always passes, so any non-empty
        // value gets the separator.
        if (this.hour.length() > 0 && !this.hour.contains(":")) {
            this.hour = this.hour.replaceFirst(" ", ": ");
        }
    }

    public void setIntensity(String intensity) {
        // Besides the colon handling of setHour, each Unicode replacement character U+FFFD becomes
        // U+2109.
        this.intensity = TextUtils2.toSafeString(intensity).trim()
                .replaceAll("\ufffd", "\u2109")
                .replaceAll(":", "");
        if (this.intensity.length() > 0 && !this.intensity.contains(":")) {
            this.intensity = this.intensity.replaceFirst(" ", ": ");
        }
    }

    public void setLocation(String location) {
        this.location = TextUtils2.toSafeString(location).trim();
    }

    public void setOrigin(String origin) {
        this.origin = TextUtils2.toSafeString(origin).trim()
                .replaceAll("\ufffd", "\u2109")
                .replaceAll(":", "");
        if (this.origin.length() > 0 && !this.origin.contains(":")) {
            this.origin = this.origin.replaceFirst(" ", ": ");
        }
    }

    public void setIssuer(String issuer) {
        this.issuer = TextUtils2.toSafeString(issuer).trim()
                .replaceAll(":", "");
        if (this.issuer.length() > 0 && !this.issuer.contains(":")) {
            this.issuer = this.issuer.replaceFirst(" ", ": ");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; reordering either side
        // shifts every later value into the wrong field.
        dest.writeString(this.dateText);
        dest.writeString(this.intensity);
        dest.writeString(this.origin);
        dest.writeString(this.hour);
        dest.writeString(this.issuer);
        dest.writeString(this.location);
        dest.writeString(this.month);
        dest.writeString(this.day);
        dest.writeString(this.year);
        dest.writeString(this.time);
        dest.writeString(this.extra);

        // links is written last, so a failure here, which is only logged, cannot disturb the
        // strings already written.
        try {
            dest.writeTypedList(this.links);
        } catch (Exception ignored) {
            Logs.logError(Tsunami.class.getSimpleName(), ignored);
        }
    }

    /**
     * Starts with an empty list, so getLinks returns a list rather than null on a new instance.
     */
    public Tsunami() {
        links = new ArrayList<>();
    }

    private Tsunami(Parcel in) {
        this.dateText = in.readString();
        this.intensity = in.readString();
        this.origin = in.readString();
        this.hour = in.readString();
        this.issuer = in.readString();
        this.location = in.readString();
        this.month = in.readString();
        this.day = in.readString();
        this.year = in.readString();
        this.time = in.readString();
        this.extra = in.readString();
        // The list exists before reading, so a failed read leaves it empty or partly filled rather
        // than null.
        this.links = new ArrayList<>();

        try {
            in.readTypedList(this.links, TsunamiLink.CREATOR);
        } catch (Exception ignored) {
            Logs.logError(Tsunami.class.getSimpleName(), ignored);
        }
    }

    /**
     * Used by Parcel readers, including readTypedList, to rebuild instances through the private
     * constructor.
     */
    public static final Parcelable.Creator<Tsunami> CREATOR = new Parcelable.Creator<Tsunami>() {
        @Override
        public Tsunami createFromParcel(Parcel source) {
            return new Tsunami(source);
        }

        @Override
        public Tsunami[] newArray(int size) {
            return new Tsunami[size];
        }
    };

    private static final String[] dateFormats = new String[] {"dd MMMM yyyy hh:mm a", "dd MMMM yyyy h:mm a", "dd MMMM yyyy h:mm", "dd MMMM yyyy hh:mm",
            "d MMMM yyyy hh:mm a", "d MMMM yyyy h:mm a", "d MMMM yyyy h:mm", "d MMMM yyyy hh:mm"};

}
