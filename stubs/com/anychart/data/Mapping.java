/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): a view of a
 * data set that reads each series field (x, value, ...) from the row field the mapping names.
 */
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mapping {
    private static final Pattern FIELD = Pattern.compile("(\\w+)\\s*:\\s*'([^']*)'");
    private final Set set;
    private final Map<String, String> fields = new HashMap<>();

    Mapping(Set set, String mapping) {
        this.set = set;
        final Matcher matcher = FIELD.matcher(mapping);
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2));
        }
    }

    /** The series field (e.g. "x" or "value") of every row, in row order; null where a row lacks it. */
    public List<Object> getValues(String seriesField) {
        final String rowField = fields.getOrDefault(seriesField, seriesField);
        final List<Object> values = new ArrayList<>();
        for (DataEntry row : set.getRows()) {
            values.add(row.getValue(rowField));
        }
        return values;
    }
}
