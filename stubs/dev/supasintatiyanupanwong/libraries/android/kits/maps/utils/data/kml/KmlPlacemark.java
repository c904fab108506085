/*
 * Stand-in for the maps kit's maps-utils KML support (not served here): one placemark read by
 * KmlLayer - name, description, resolved style and its geometries.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.kml;

import java.util.List;

public class KmlPlacemark {

    private final String name;
    private final String description;
    private final KmlStyle style;
    private final List<KmlGeometry> geometries;

    KmlPlacemark(String name, String description, KmlStyle style, List<KmlGeometry> geometries) {
        this.name = name;
        this.description = description;
        this.style = style;
        this.geometries = geometries;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** The style its styleUrl names, null when it has none or the document lacks it. */
    public KmlStyle getStyle() {
        return style;
    }

    public List<KmlGeometry> getGeometries() {
        return geometries;
    }
}
