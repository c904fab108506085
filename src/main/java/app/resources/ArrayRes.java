package app.resources;

/**
 * Array resource ids, taken from the generated R.
 */
public abstract class ArrayRes {
    public static int earthquake_list_filter = org.evdavan.phivolcs.R.array.earthquake_list_filter;
    public static int pref_list = org.evdavan.phivolcs.R.array.pref_list;
    public static int volcano_bulletin_list = org.evdavan.phivolcs.R.array.volcano_bulletin_list;
}
