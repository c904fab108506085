/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): crosshair
 * settings, kept as given.
 */
package com.anychart.core.ui;

public class Crosshair {
    private Boolean enabled;
    private Boolean yLabel;
    private Object[] yStroke;

    public Crosshair enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Crosshair yLabel(Boolean enabled) {
        yLabel = enabled;
        return this;
    }

    public Crosshair yStroke(String color, Number thickness, String dashpattern, String lineJoin, String lineCap) {
        yStroke = new Object[]{color, thickness, dashpattern, lineJoin, lineCap};
        return this;
    }
}
