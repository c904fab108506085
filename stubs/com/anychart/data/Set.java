/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): a data set
 * that keeps its rows and hands out mappings over them.
 */
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

public class Set {
    private final List<DataEntry> rows = new ArrayList<>();

    public static Set instantiate() {
        return new Set();
    }

    public void data(List<DataEntry> data) {
        rows.clear();
        rows.addAll(data);
    }

    /** mapping is an object literal such as "{ x: 'x', value: 'value2' }": series field to row field. */
    public Mapping mapAs(String mapping) {
        return new Mapping(this, mapping);
    }

    List<DataEntry> getRows() {
        return rows;
    }
}
