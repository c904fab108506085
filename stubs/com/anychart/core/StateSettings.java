/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): the settings
 * of a series state (e.g. hovered); it keeps the markers settings.
 */
package com.anychart.core;

import com.anychart.core.ui.MarkersFactory;

public class StateSettings {
    private final MarkersFactory markers = new MarkersFactory();

    public MarkersFactory markers() {
        return markers;
    }
}
