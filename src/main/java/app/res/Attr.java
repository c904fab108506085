/*
 * Exposes two theme attribute ids from the generated R as static fields.
 */
package app.res;

public abstract class Attr {
    public static int materialThemeOverlay = org.evdavan.phivolcs.R.attr.materialThemeOverlay;
    public static int theme = org.evdavan.phivolcs.R.attr.theme;
}
