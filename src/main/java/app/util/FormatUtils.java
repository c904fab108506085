package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting shared by the screens. Decimals are rounded half up and written with a dot.
 */
public abstract class FormatUtils {

    public static String formatDecimal(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounds a number written as text. Text that is not a number is returned unchanged.
     */
    public static String roundToDecimals(String value, int decimals) {
        try {
            return new BigDecimal(value.trim()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Fahrenheit to Celsius, no decimals.
     */
    public static String toCelsius(double fahrenheit) {
        return formatDecimal((fahrenheit - 32d) * 5d / 9d, 0);
    }

    /**
     * Celsius to Fahrenheit, no decimals.
     */
    public static String toFahrenheit(double celsius) {
        return formatDecimal(celsius * 9d / 5d + 32d, 0);
    }

    /**
     * Metres as "850 m" below one kilometre, else kilometres with one decimal, e.g. "12.3 km".
     */
    public static String formatDistance(double meters) {
        if (meters < 1000d) {
            return formatDecimal(meters, 0) + " m";
        }
        return formatDecimal(meters / 1000d, 1) + " km";
    }

    /**
     * Keeps the digits, the minus sign and the given decimal separator of a text such as "14.52 N",
     * giving "14.52".
     */
    public static String normalizeDecimal(String text, String decimalSeparator) {
        StringBuilder number = new StringBuilder();
        for (char c : TextUtils2.toSafeString(text).toCharArray()) {
            if (Character.isDigit(c) || c == '-' || decimalSeparator.indexOf(c) >= 0) {
                number.append(c);
            }
        }
        return number.toString();
    }

    /**
     * Parses a number that may carry grouping commas, e.g. "1,234.5"; 0 when it is not a number.
     */
    public static double parseNumber(String text) {
        try {
            return Double.parseDouble(TextUtils2.toSafeString(text).replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static int roundFloat(float value) {
        return Math.round(value);
    }
}
