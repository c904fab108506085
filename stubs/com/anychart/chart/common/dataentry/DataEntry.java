/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): one data row,
 * a map from field name to value.
 */
package com.anychart.chart.common.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataEntry {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
