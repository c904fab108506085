package app.resources;

/**
 * Dimension resource ids, taken from the generated R.
 */
public abstract class DimenIds {
    public static int scroll_thresh = org.evdavan.phivolcs.R.dimen.scroll_thresh;
}
