/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): a chart axis;
 * it keeps its label settings.
 */
package com.anychart.core.axes;

import com.anychart.core.ui.LabelsFactory;

public class Linear {
    private final LabelsFactory labels = new LabelsFactory();

    public LabelsFactory labels() {
        return labels;
    }
}
