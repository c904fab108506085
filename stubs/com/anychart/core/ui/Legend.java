/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): legend
 * settings, kept as given.
 */
package com.anychart.core.ui;

public class Legend {
    private Boolean enabled;
    private Number fontSize;

    public Legend enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Legend fontSize(Number fontSize) {
        this.fontSize = fontSize;
        return this;
    }
}
