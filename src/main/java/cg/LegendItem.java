package cg;

import java.util.ArrayList;

/**
 * One entry of a legend: its code, its colours ("#rrggbb") and its labels.
 */
public class LegendItem {
    private String code;
    private final ArrayList<String> colors = new ArrayList<>();
    private final ArrayList<String> labels = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<String> getColors() {
        return colors;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }
}
