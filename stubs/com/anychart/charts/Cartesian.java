/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): a Cartesian
 * chart model that keeps its line series (each with its mapped data) and its settings.
 */
package com.anychart.charts;

import com.anychart.core.axes.Linear;
import com.anychart.core.cartesian.series.Line;
import com.anychart.core.ui.Crosshair;
import com.anychart.core.ui.Legend;
import com.anychart.core.ui.Tooltip;
import com.anychart.data.Mapping;

import java.util.ArrayList;
import java.util.List;

public class Cartesian {
    private final List<Line> series = new ArrayList<>();
    private final List<Linear> xAxes = new ArrayList<>();
    private final Crosshair crosshair = new Crosshair();
    private final Tooltip tooltip = new Tooltip();
    private final Legend legend = new Legend();
    private Boolean animation;
    private Number[] padding;

    public void animation(Boolean enabled) {
        animation = enabled;
    }

    public void padding(Number top, Number right, Number bottom, Number left) {
        padding = new Number[]{top, right, bottom, left};
    }

    public Crosshair crosshair() {
        return crosshair;
    }

    public Tooltip tooltip() {
        return tooltip;
    }

    public Legend legend() {
        return legend;
    }

    /** The x axis at that index, created on first use. */
    public Linear xAxis(Number index) {
        while (xAxes.size() <= index.intValue()) {
            xAxes.add(new Linear());
        }
        return xAxes.get(index.intValue());
    }

    public Line line(Mapping mapping) {
        final Line line = new Line(mapping);
        series.add(line);
        return line;
    }

    /** The line series in the order they were added. */
    public List<Line> getSeries() {
        return series;
    }
}
