/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): the
 * chart title.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HITitle {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
