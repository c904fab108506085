/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): axis label
 * settings, kept as given.
 */
package com.anychart.core.ui;

public class LabelsFactory {
    private Number[] padding;

    public LabelsFactory padding(Number top, Number right, Number bottom, Number left) {
        padding = new Number[]{top, right, bottom, left};
        return this;
    }
}
