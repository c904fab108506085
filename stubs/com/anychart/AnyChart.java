/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): the chart
 * factory; it builds a plain Cartesian model that keeps what the app sets and draws nothing.
 */
package com.anychart;

import com.anychart.charts.Cartesian;

public final class AnyChart {
    private AnyChart() {
    }

    public static Cartesian line() {
        return new Cartesian();
    }
}
