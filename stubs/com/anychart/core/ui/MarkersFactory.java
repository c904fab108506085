/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): marker
 * settings, kept as given.
 */
package com.anychart.core.ui;

import com.anychart.enums.MarkerType;

public class MarkersFactory {
    private Boolean enabled;
    private MarkerType type;
    private Number size;

    public MarkersFactory enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public MarkersFactory type(MarkerType type) {
        this.type = type;
        return this;
    }

    public MarkersFactory size(Number size) {
        this.size = size;
        return this;
    }
}
