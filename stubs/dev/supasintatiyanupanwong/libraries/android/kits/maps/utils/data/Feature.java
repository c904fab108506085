/*
 * Stand-in for the maps kit's maps-utils data layer (not served here): one feature of a layer - an
 * optional id and geometry plus its properties as strings.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Feature {

    private final String id;
    private final Geometry geometry;
    private final Map<String, String> properties;

    public Feature(Geometry geometry, String id, Map<String, String> properties) {
        this.geometry = geometry;
        this.id = id;
        this.properties = properties != null ? new LinkedHashMap<>(properties) : new LinkedHashMap<>();
    }

    public String getId() {
        return id;
    }

    public boolean hasGeometry() {
        return geometry != null;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    /** The property's value as text, null when the feature has no such property. */
    public String getProperty(String name) {
        return properties.get(name);
    }

    public Map<String, String> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
