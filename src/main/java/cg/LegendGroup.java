package cg;

import java.util.LinkedHashMap;

/**
 * A legend of the "heatmap" config. The mode is its "show" value ("choose" picks the item of the
 * saved temperature unit); the items are keyed by their code, in config order.
 */
public class LegendGroup {
    private String mode = "";
    private boolean gradient;
    private boolean hasLabels;
    private final LinkedHashMap<String, LegendItem> items = new LinkedHashMap<>();

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isGradient() {
        return gradient;
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    public LinkedHashMap<String, LegendItem> getItems() {
        return items;
    }
}
