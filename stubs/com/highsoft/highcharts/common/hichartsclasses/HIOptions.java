/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): the
 * chart options object; it keeps every part it is given.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/**
 * Getters exist only for series, title and x axis, whereas Highcharts gives each option one;
 * setters here store without notifying observers.
 */
public class HIOptions {
    private HIChart chart;
    private HICredits credits;
    private HILegend legend;
    private ArrayList<HISeries> series;
    private HITitle title;
    private ArrayList<HIXAxis> xAxis;
    private ArrayList<HIYAxis> yAxis;

    public void setChart(HIChart chart) {
        this.chart = chart;
    }

    public void setCredits(HICredits credits) {
        this.credits = credits;
    }

    public void setLegend(HILegend legend) {
        this.legend = legend;
    }

    public void setSeries(ArrayList<HISeries> series) {
        this.series = series;
    }

    public ArrayList<HISeries> getSeries() {
        return series;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public HITitle getTitle() {
        return title;
    }

    public void setXAxis(ArrayList<HIXAxis> xAxis) {
        this.xAxis = xAxis;
    }

    public ArrayList<HIXAxis> getXAxis() {
        return xAxis;
    }

    public void setYAxis(ArrayList<HIYAxis> yAxis) {
        this.yAxis = yAxis;
    }
}
