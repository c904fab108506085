/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): the
 * credits label settings.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HICredits {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
