/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): a line series
 * that keeps its name and the data mapping it was made from.
 */
package com.anychart.core.cartesian.series;

import com.anychart.core.StateSettings;
import com.anychart.core.ui.Tooltip;
import com.anychart.data.Mapping;

public class Line {
    private final Mapping mapping;
    private final StateSettings hovered = new StateSettings();
    private final Tooltip tooltip = new Tooltip();
    private String name;

    public Line(Mapping mapping) {
        this.mapping = mapping;
    }

    public void name(String name) {
        this.name = name;
    }

    public StateSettings hovered() {
        return hovered;
    }

    public Tooltip tooltip() {
        return tooltip;
    }

    public String getName() {
        return name;
    }

    public Mapping getMapping() {
        return mapping;
    }
}
