/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): the y
 * axis, with default settings.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIYAxis {
}
