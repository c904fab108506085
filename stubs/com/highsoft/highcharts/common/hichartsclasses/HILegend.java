/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): the
 * legend settings, kept as given.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HILegend {
    private String align;
    private Number borderWidth;
    private Boolean floating;
    private Number margin;
    private String verticalAlign;
    private Number y;

    /**
     * These setters only store the value; Highcharts setters also notify observers so a shown
     * chart redraws.
     */
    public void setAlign(String align) {
        this.align = align;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setFloating(Boolean floating) {
        this.floating = floating;
    }

    public void setMargin(Number margin) {
        this.margin = margin;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public void setY(Number y) {
        this.y = y;
    }
}
