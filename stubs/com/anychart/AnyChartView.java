/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): a plain View
 * that keeps the chart it is given, so a run or test can read the chart's series back; it draws
 * nothing.
 */
package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.anychart.charts.Cartesian;

public class AnyChartView extends View {
    private Cartesian chart;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChart(Cartesian chart) {
        this.chart = chart;
    }

    public Cartesian getChart() {
        return chart;
    }
}
