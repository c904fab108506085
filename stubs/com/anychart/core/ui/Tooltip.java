/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): tooltip
 * settings, kept as given.
 */
package com.anychart.core.ui;

import com.anychart.enums.Anchor;
import com.anychart.enums.TooltipPositionMode;

public class Tooltip {
    private TooltipPositionMode positionMode;
    private String position;
    private Anchor anchor;
    private Number offsetX;
    private Number offsetY;

    /**
     * These setters only store the value; AnyChart instead sends each setting to its JavaScript
     * chart.
     */
    public Tooltip positionMode(TooltipPositionMode positionMode) {
        this.positionMode = positionMode;
        return this;
    }

    public Tooltip position(String position) {
        this.position = position;
        return this;
    }

    public Tooltip anchor(Anchor anchor) {
        this.anchor = anchor;
        return this;
    }

    public Tooltip offsetX(Number offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public Tooltip offsetY(Number offsetY) {
        this.offsetY = offsetY;
        return this;
    }
}
