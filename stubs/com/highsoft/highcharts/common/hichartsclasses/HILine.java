/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): a line
 * series.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HILine extends HISeries {
}
