package org.evdavan.phivolcs.lib.util.comp.moon;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Moon phases of one month, day by day, in the device's time zone. The phase is the moon's
 * elongation from the sun (moon longitude minus sun longitude) in quarters of a cycle: 0 new
 * moon, 1 first quarter, 2 full moon, 3 last quarter, up to 4. Longitudes come from the main
 * periodic terms of the lunar and solar theories (Meeus, Astronomical Algorithms, ch. 25 and
 * 47), good to a few tenths of a degree, so a principal phase is dated to within an hour or so.
 */
public class MoonPhaseCalculator {
    /**
     * phaseValues[d] is the phase at local noon of day d + 1.
     */
    public final double[] phaseValues = new double[31];

    /**
     * exactPhases[d] is 0 to 3 when that principal phase falls during day d + 1, and -1 otherwise.
     */
    public final int[] exactPhases = new int[31];

    private static final double MILLIS_PER_DAY = 86400000.0;
    private static final double UNIX_EPOCH_JD = 2440587.5;
    /**
     * Terrestrial time runs about 69 s ahead of universal time in these years.
     */
    private static final double DELTA_T_DAYS = 69.0 / 86400.0;

    /**
     * Times are held as 64-bit milliseconds, so no year limit applies.
     */
    public static int getSizeOfTimet() {
        return Long.BYTES;
    }

    /**
     * Fills the arrays for the given month (1 to 12). Entries past the month's last day hold 0
     * and -1.
     */
    public void calculate(int year, int month) {
        GregorianCalendar day = new GregorianCalendar(year, month - 1, 1);
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 0; d < days; d++) {
            day.set(year, month - 1, d + 1, 0, 0, 0);
            day.set(Calendar.MILLISECOND, 0);
            long start = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long end = day.getTimeInMillis();

            double noon = elongation(start + (end - start) / 2);
            phaseValues[d] = noon / 90.0;

            // The elongation grows about 12 degrees a day, so at most one quarter mark is passed.
            double first = elongation(start);
            double last = elongation(end);
            if (last < first) {
                last += 360.0;
            }
            exactPhases[d] = -1;
            for (int k = 0; k <= 4; k++) {
                if (first <= k * 90.0 && k * 90.0 < last) {
                    exactPhases[d] = k % 4;
                }
            }
        }
        for (int d = days; d < phaseValues.length; d++) {
            phaseValues[d] = 0;
            exactPhases[d] = -1;
        }
    }

    /**
     * Moon longitude minus sun longitude, in degrees from 0 (inclusive) to 360.
     */
    static double elongation(long millis) {
        double jde = millis / MILLIS_PER_DAY + UNIX_EPOCH_JD + DELTA_T_DAYS;
        double t = (jde - 2451545.0) / 36525.0;
        return normalize(moonLongitude(t) - sunLongitude(t));
    }

    /**
     * Apparent geocentric longitude of the sun for t Julian centuries from J2000.
     */
    static double sunLongitude(double t) {
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        return l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
    }

    /**
     * Geocentric longitude of the moon for t Julian centuries from J2000, from the largest terms
     * of its periodic series (in millionths of a degree).
     */
    static double moonLongitude(double t) {
        double lp = 218.3164477 + 481267.88123421 * t - 0.0015786 * t * t;
        double d = Math.toRadians(297.8501921 + 445267.1114034 * t - 0.0018819 * t * t);
        double m = Math.toRadians(357.5291092 + 35999.0502909 * t - 0.0001536 * t * t);
        double mp = Math.toRadians(134.9633964 + 477198.8675055 * t + 0.0087414 * t * t);
        double f = Math.toRadians(93.2720950 + 483202.0175233 * t - 0.0036539 * t * t);
        double a1 = Math.toRadians(119.75 + 131.849 * t);
        double a2 = Math.toRadians(53.09 + 479264.290 * t);
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;

        double sum = 6288774 * Math.sin(mp)
                + 1274027 * Math.sin(2 * d - mp)
                + 658314 * Math.sin(2 * d)
                + 213618 * Math.sin(2 * mp)
                - 185116 * e * Math.sin(m)
                - 114332 * Math.sin(2 * f)
                + 58793 * Math.sin(2 * d - 2 * mp)
                + 57066 * e * Math.sin(2 * d - m - mp)
                + 53322 * Math.sin(2 * d + mp)
                + 45758 * e * Math.sin(2 * d - m)
                - 40923 * e * Math.sin(m - mp)
                - 34720 * Math.sin(d)
                - 30383 * e * Math.sin(m + mp)
                + 15327 * Math.sin(2 * d - 2 * f)
                - 12528 * Math.sin(mp + 2 * f)
                + 10980 * Math.sin(mp - 2 * f)
                + 10675 * Math.sin(4 * d - mp)
                + 10034 * Math.sin(3 * mp)
                + 8548 * Math.sin(4 * d - 2 * mp)
                - 7888 * e * Math.sin(2 * d + m - mp)
                - 6766 * e * Math.sin(2 * d + m)
                - 5163 * Math.sin(d - mp)
                + 4987 * e * Math.sin(d + m)
                + 4036 * e * Math.sin(2 * d - m + mp)
                + 3994 * Math.sin(2 * d + 2 * mp)
                + 3861 * Math.sin(4 * d)
                + 3665 * Math.sin(2 * d - 3 * mp)
                + 3958 * Math.sin(a1)
                + 1962 * Math.sin(Math.toRadians(lp) - f)
                + 318 * Math.sin(a2);
        return lp + sum / 1000000.0;
    }

    private static double normalize(double degrees) {
        double value = degrees % 360.0;
        return value < 0 ? value + 360.0 : value;
    }
}
