package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Date utility methods.
 */
public abstract class DateUtils {
    /**
     * Both shared formatters hold mutable state, so concurrent calls through parseIsoOrDisplayDate
     * or formatIso need outside synchronization.
     */
    private static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
    /**
     * The English locale fixes month names and AM/PM markers whatever the device locale is.
     */
    private static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy - hh:mm a", new Locale("en"));

    /**
     * Adds the number of specified days to a date.
     *
     * @param date An instance of Date object.
     * @param days Number of days to add.
     * @return Returns the new date with the specified days added.
     */
    public static Date addDays(Date date, int days) {
        // Works in the default zone and moves calendar days, keeping the wall-clock time across
        // daylight-saving shifts. Negative days go backwards.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * Parses string representation of date to Date object using a pattern.
     *
     * @param dateString String representation of a date
     * @param pattern    A pattern which is used to parse the date string
     * @return Returns a Date object if the string has been parsed successfully, otherwise null.
     */
    public static Date parseDateWithPattern(String dateString, String pattern) {
        try {
            // Only ParseException is caught. An invalid pattern's IllegalArgumentException or a
            // null string still reaches the caller.
            return new SimpleDateFormat(pattern, new Locale("en")).parse(dateString);
        } catch (ParseException e) {
            Logs.logError(DateUtils.class.getSimpleName(), e);
        }

        return null;
    }

    /**
     * Parses string representation of date to Date object.
     *
     * @param dateString String representation of a date
     * @param isIsoDate  Set to true if the date is in ISO format otherwise, the date is considered
     *                   as a display date.
     * @return Returns a Date object if the string has been parsed successfully, otherwise null.
     */
    public static Date parseIsoOrDisplayDate(String dateString, boolean isIsoDate) {
        try {
            return (isIsoDate ? isoDateTimeFormat : displayDateFormat).parse(dateString);
        } catch (ParseException e) {
            Logs.logError(DateUtils.class.getSimpleName(), e);
        }

        return null;
    }

    /**
     * Converts the date to default time zone.
     */
    public static Date toDefaultZone(Date date) {
        // Every step uses the JVM default zone, so the wall-clock fields are read and re-applied
        // in that same zone.
        return new LocalDateTime(date)
                .toDateTime()
                .withZone(DateTimeZone.getDefault())
                .toLocalDateTime()
                .toDateTime()
                .toDate();
    }

    /**
     * Formats a date to string representation by specifying a pattern.
     *
     * @param date    Date to format.
     * @param pattern Pattern to use to format the date.
     * @return Returns a string representation of the date or null if formatting failed.
     */
    public static String formatDate(Date date, String pattern) {
        String dateString = null;

        try {
            // Catches every exception, so a null date or a bad pattern returns null instead of
            // throwing.
            dateString = new SimpleDateFormat(pattern, new Locale("en")).format(date);
        } catch (Exception e) {
            Logs.logError(DateUtils.class.getSimpleName(), e);
        }

        return dateString;
    }

    /**
     * Gets the abbreviations of the month.
     *
     * @param month A month number from 1 to 12 representing each month of a Gregorian calendar
     * @return Returns a three-letter abbreviation of the month or null if month is not from 1 to 12.
     */
    public static String monthAbbreviation(int month) {
        // Months are 1-based here, unlike Calendar.MONTH.
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
        }

        return null;
    }

    /**
     * Creates new custom dates.
     *
     * @param month Month value in relation to a Gregorian calendar
     * @param day   Day of month
     * @param year  Year value in relation to a Gregorian calendar
     */
    public static Date createDate(int month, int day, int year) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so month 1 becomes January. Hour, minute, second and
        // millisecond keep the current time's values. The lenient Calendar rolls an out-of-range
        // day into the next month.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }

    /**
     * Creates an ISO date from the previous value of specified days.
     *
     * @param previousValue Number of previous days in relation from the current date.
     * @return Returns the date from the previous value of specified days (eg. if the date was today
     * and previous value is 5 then the date will be 5 days before today).
     */
    public static String daysAgo(int previousValue) {
        // "Today" comes from the default zone, and the result is yyyy-MM-dd text. A negative value
        // gives a future date.
        return LocalDate.now().minusDays(previousValue).toString();
    }

    /**
     * Gets the total number of days between two dates using a pattern.
     *
     * @param fromDate The begin date
     * @param toDate   The end date
     * @param pattern  Pattern used to parse the dates
     * @return Returns the number of days between the two dates.
     */
    public static int daysBetween(String fromDate, String toDate, String pattern) {
        int days = 0;

        // A failed parse returns null, and setTime(null) then throws, so unparseable input ends in
        // an exception rather than 0.
        Date startDate = parseDateWithPattern(fromDate, pattern);
        Date endDate = parseDateWithPattern(toDate, pattern);

        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);

        days = dayDifference(start, end);

        return days;
    }

    /**
     * Gets the difference in days of two calendars.
     *
     * @param d1 The first calendar
     * @param d2 The second calendar
     * @return Returns the number of days between the two calendars.
     */
    public static int dayDifference(Calendar d1, Calendar d2) {
        int diffDays = 0;
        // Clones so the year loop below can move d1 without changing the caller's calendars.
        d1 = (Calendar) d1.clone();
        d2 = (Calendar) d2.clone();
        if (d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR)) {
            // Within one year only day-of-year is compared, so the time of day is ignored and the
            // result is never negative.
            diffDays = Math.abs(d1.get(Calendar.DAY_OF_YEAR) - d2.get(Calendar.DAY_OF_YEAR));
        } else {
            // Puts the later year in d1 so the loop only has to count down.
            if (d2.get(Calendar.YEAR) > d1.get(Calendar.YEAR)) {
                Calendar swap = d1;
                d1 = d2;
                d2 = swap;
            }
            // d1 steps back one year before each getActualMaximum, so the lengths of d2's year
            // through the year before d1's are summed. With d2 on day 365 of a 365-day year and d1
            // on the next Jan 1: 365 - 365 + 1 = 1.
            int laterDayOfYear = d1.get(Calendar.DAY_OF_YEAR);
            while (d1.get(Calendar.YEAR) > d2.get(Calendar.YEAR)) {
                d1.add(Calendar.YEAR, -1);
                diffDays += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            diffDays -= d2.get(Calendar.DAY_OF_YEAR);
            diffDays += laterDayOfYear;
        }

        return diffDays;
    }

    /**
     * Gets the safe difference of two dates using Calendar instances.
     *
     * @param date1 The first date
     * @param date2 The second date
     * @return Returns the number of days between the two dates, or 0 on failure.
     */
    public static int safeDayDifference(Date date1, Date date2) {
        // Any failure, including null dates, yields 0, which looks the same as two dates on one
        // day.
        int days = 0;

        try {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            days = dayDifference(cal1, cal2);
        } catch (Exception e) {
            // falls back to zero days
        }

        return days;
    }

    /**
     * Converts a date back to ISO Date String format.
     *
     * @param date Date to convert
     * @return Returns the date in ISO format.
     */
    public static String formatIso(Date date) {
        // A null date throws here, unlike formatDate, which returns null.
        return isoDateTimeFormat.format(date);
    }
}
