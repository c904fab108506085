/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): a data row
 * with the fields "x" and "value".
 */
package com.anychart.chart.common.dataentry;

public class ValueDataEntry extends DataEntry {
    public ValueDataEntry(String x, Number value) {
        setValue("x", x);
        setValue("value", value);
    }
}
