/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): the
 * chart settings (the default series type).
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIChart {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
