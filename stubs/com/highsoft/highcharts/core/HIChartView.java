/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): a plain
 * View that keeps the options, plugins and theme it is given, so a run or test can read the series
 * back; it draws nothing.
 */
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

import java.util.ArrayList;

public class HIChartView extends View {
    /** Names of the Highcharts modules the chart loads, e.g. "data". */
    public ArrayList<String> plugins;
    /** Name of the Highcharts theme, e.g. "dark-unica"; "" for none. */
    public String theme;
    private HIOptions options;

    public HIChartView(Context context) {
        super(context);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(HIOptions options) {
        this.options = options;
    }

    public HIOptions getOptions() {
        return options;
    }
}
