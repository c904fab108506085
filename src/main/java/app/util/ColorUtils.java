package app.util;

public abstract class ColorUtils {

    /**
     * Applies an alpha value to an existing color, multiplying by the original alpha.
     *
     * @param color The color to apply the alpha to.
     * @param alpha The alpha value to apply, between 0 and 1.
     * @return A new color object with the applied alpha.
     */
    public static int applyAlpha(int color, float alpha) {
        // Calculate the new alpha value by multiplying it with the existing alpha
        int newAlpha = Math.round(alphaOf(color) * alpha);
        // Return a new color with the updated alpha and original RGB values
        return argb(newAlpha, redOf(color), greenOf(color), blueOf(color));
    }

    /**
     * Extracts the alpha component from a color integer.
     *
     * @param color The color to extract the alpha component from.
     * @return The alpha component of the color.
     */
    public static int alphaOf(int color) {
        // Shift the color to the right by 24 bits to extract the alpha component
        return color >>> 24;
    }

    /**
     * Returns a color representing the given ARGB components.
     *
     * @param alpha The alpha component (0-255).
     * @param red The red component (0-255).
     * @param green The green component (0-255).
     * @param blue The blue component (0-255).
     * @return A color integer with the given ARGB components.
     */
    public static int argb(int alpha, int red, int green, int blue) {
        // Combine the alpha, red, green, and blue components into a single integer
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * Expand a short 3 digit hex code to a full length 6 digit one e.g. #FFFFFF.
     * If the String is not a 3 digit hex code it will be returned unchanged.
     *
     * @param hex The hex code
     * @return String The extended code
     */
    public static String expandShortHex(String hex) {

        // #fff
        return hex.replaceAll("^#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])$", "#$1$1$2$2$3$3");
    }

    /**
     * Extracts the blue component from a color integer.
     *
     * @param color The color to extract the blue component from.
     * @return The blue component of the color.
     */
    public static int blueOf(int color) {
        // Mask the color with 0xFF to extract the blue component
        return color & 0x000000ff;
    }

    /**
     * Reorders an 8 digit rgba hex value into "#" + alpha + blue + green.
     *
     * @param hex value with or without leading hash
     * @return String value
     */
    public static String convertRgbaToArgb(String hex) {

        String output = null;

        // Needs at least 8 characters after an optional '#'; shorter input throws
        // StringIndexOutOfBoundsException.
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }

        String g = hex.substring(2, 4);
        String b = hex.substring(4, 6);
        String a = hex.substring(6, 8);

        output = "#" + a + b + g;

        return output;
    }

    /**
     * Returns a color with the given red, green, blue, and alpha components.
     *
     * @param r The red component (0-255).
     * @param g The green component (0-255).
     * @param b The blue component (0-255).
     * @param alpha The alpha component (0-1).
     * @return A color integer with the given components.
     */
    public static int fromRgbAlpha(int r, int g, int b, float alpha)  {
        // Calculate the value of the alpha channel
        int a = Math.round(alpha * 255);
        // Return the combined color value
        return argb(a, r, g, b);
    }

    /**
     * Extracts the green component from a color integer.
     *
     * @param color The color to extract the green component from.
     * @return The green component of the color.
     */
    public static int greenOf(int color) {
        // Shift the color to the right by 8 bits and mask the green component
        return (color >> 8) & 0xff;
    }

    /**
     * Only the most common parsing. Avoid the complexity of the Paint class.
     *
     * @param hex rgb hex
     * @return the int value suitable for use by Android methods
     */
    public static int parseColorHex(String hex) {
        // Only the low 24 bits are kept, so the result is always opaque; for example, "#336699"
        // gives 0xFF336699.
        int color = Integer.parseInt(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return rgb(r, g, b);
    }

    /**
     * Return the hex value of the named color or null if not found.
     *
     * @param colorName To translate to hex
     * @var gray => #808080
     */
    public static String namedColorToHex(String colorName) {

        // Any value that starts with '#' is returned as is, without validation. Names are matched
        // ignoring case, and unknown names give null.
        if (colorName.startsWith("#"))
            return colorName;
        if (colorName.equalsIgnoreCase("black"))
            return "#000000";
        if (colorName.equalsIgnoreCase("silver"))
            return "#C0C0C0";
        if (colorName.equalsIgnoreCase("gray"))
            return "#808080";
        if (colorName.equalsIgnoreCase("white"))
            return "#FFFFFF";
        if (colorName.equalsIgnoreCase("maroon"))
            return "#800000";
        if (colorName.equalsIgnoreCase("red"))
            return "#FF0000";
        if (colorName.equalsIgnoreCase("purple"))
            return "#800080";
        if (colorName.equalsIgnoreCase("fuchsia"))
            return "#FF00FF";
        if (colorName.equalsIgnoreCase("green"))
            return "#008000";
        if (colorName.equalsIgnoreCase("lime"))
            return "#00FF00";
        if (colorName.equalsIgnoreCase("olive"))
            return "#808000";
        if (colorName.equalsIgnoreCase("yellow"))
            return "#FFFF00";
        if (colorName.equalsIgnoreCase("navy"))
            return "#000080";
        if (colorName.equalsIgnoreCase("blue"))
            return "#0000FF";
        if (colorName.equalsIgnoreCase("teal"))
            return "#008080";
        if (colorName.equalsIgnoreCase("aqua"))
            return "#00FFFF";
        if (colorName.equalsIgnoreCase("orange"))
            return "#FF8000";
        return null;
    }

    /**
     * Extracts the red component from a color integer.
     *
     * @param color The color to extract the red component from.
     * @return The red component of the color.
     */
    public static int redOf(int color) {
        // Shift the color to the right by 16 bits and mask the red component
        return (color >> 16) & 0xFF;
    }

    /**
     * Returns a color with the given red, green, and blue components.
     *
     * @param r The red component (0-255).
     * @param g The green component (0-255).
     * @param b The blue component (0-255).
     * @return A color integer with the given components.
     */
    public static int rgb(int r, int g, int b) {
        // Combine the red, green, and blue components into a single integer
        return (0xFF << 24) | (r << 16) | (g << 8) | b;
    }
}
