/*
 * Holds attribute resource ids as public static int fields with literal values. The fields are not
 * final, so any code can reassign one at run time, and every later reader sees the new value.
 */
package app.res2;

public abstract class AttrIds {
    /**
     * Unlike ViewIds, these values are written here as literals rather than read from R.id.
     */
    public static int alpha = 2130968641;
    public static int font = 2130969133;
    public static int fontProviderAuthority = 2130969135;
    public static int fontProviderCerts = 2130969136;
    public static int fontProviderFetchStrategy = 2130969137;
    public static int fontProviderFetchTimeout = 2130969138;
    public static int fontProviderPackage = 2130969139;
    public static int fontProviderQuery = 2130969140;
    public static int fontProviderSystemFontFamily = 2130969141;
    public static int fontStyle = 2130969142;
    public static int fontVariationSettings = 2130969143;
    public static int fontWeight = 2130969144;
    public static int lStar = 2130969240;
    public static int nestedScrollViewStyle = 2130969492;
    public static int queryPatterns = 2130969566;
    public static int shortcutMatchRequired = 2130969637;
    public static int ttcIndex = 2130969898;
}
