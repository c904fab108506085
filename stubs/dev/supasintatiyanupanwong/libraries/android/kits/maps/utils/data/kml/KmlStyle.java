/*
 * Stand-in for the maps kit's maps-utils KML support (not served here): a KML Style - line colour
 * and width, polygon colour (KML "aabbggrr" text as written) and icon URL.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.kml;

public class KmlStyle {

    private final String id;
    private final String lineColor;
    private final float lineWidth;
    private final String polyColor;
    private final String iconUrl;

    KmlStyle(String id, String lineColor, float lineWidth, String polyColor, String iconUrl) {
        this.id = id;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
        this.polyColor = polyColor;
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public String getPolyColor() {
        return polyColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
