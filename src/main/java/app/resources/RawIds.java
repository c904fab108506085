/*
 * Holds seven raw ids as non-final public static ints with consecutive values from 2131886083 to
 * 2131886089, the highest values in these id classes.
 */
package app.resources;

/**
 * Top level class with resource ids
 */
public abstract class RawIds {
    public static int lottie_downloading = 2131886083;
    public static int lottie_nooa = 2131886084;
    public static int lottie_tide = 2131886085;
    public static int lottie_twitter = 2131886086;
    public static int lottie_utilities = 2131886087;
    public static int lottie_weather = 2131886088;
    public static int siren = 2131886089;
}
