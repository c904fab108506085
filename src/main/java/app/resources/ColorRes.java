/*
 * Gathers color resource ids into static fields that are read once when the class is initialized.
 * Each field holds a resource id, not a color value, so it must be resolved through the resources,
 * for example with ContextCompat.getColor, before it can be drawn.
 */
package app.resources;

/**
 * Color resource ids, taken from the generated R.
 */
public abstract class ColorRes {
    /**
     * The fields are plain static ints, not final, so they are not compile-time constants and
     * cannot serve as switch case labels.
     */
    public static int black = org.evdavan.phivolcs.R.color.black;
    public static int blue = org.evdavan.phivolcs.R.color.blue;
    public static int darkGray = org.evdavan.phivolcs.R.color.darkGray;
    public static int darkerGray = org.evdavan.phivolcs.R.color.darkerGray;
    public static int glass = org.evdavan.phivolcs.R.color.glass;
    public static int gray = org.evdavan.phivolcs.R.color.gray;
    public static int holo_blue = org.evdavan.phivolcs.R.color.holo_blue;
    public static int list_arrow = org.evdavan.phivolcs.R.color.list_arrow;
    public static int list_trash = org.evdavan.phivolcs.R.color.list_trash;
    public static int map_fault_line = org.evdavan.phivolcs.R.color.map_fault_line;
    /**
     * MirovaMapFragment resolves map_icon through ContextCompat.getColor to tint its info button.
     */
    public static int map_icon = org.evdavan.phivolcs.R.color.map_icon;
    public static int map_shelter = org.evdavan.phivolcs.R.color.map_shelter;
    public static int nooa_dark = org.evdavan.phivolcs.R.color.nooa_dark;
    public static int nooa_light = org.evdavan.phivolcs.R.color.nooa_light;
    public static int orange = org.evdavan.phivolcs.R.color.orange;
    public static int pop_faq = org.evdavan.phivolcs.R.color.pop_faq;
    public static int pop_info = org.evdavan.phivolcs.R.color.pop_info;
    public static int pop_remove_ads = org.evdavan.phivolcs.R.color.pop_remove_ads;
    public static int pop_setting = org.evdavan.phivolcs.R.color.pop_setting;
    public static int red = org.evdavan.phivolcs.R.color.red;
    public static int white = org.evdavan.phivolcs.R.color.white;
}
