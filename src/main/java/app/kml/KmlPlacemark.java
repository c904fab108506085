package app.kml;

/**
 * A placemark read from a KML document: its coordinates text ("lng,lat,alt" tuples separated by
 * spaces) and its line style, null when the document gives none.
 */
public class KmlPlacemark {
    private String coordinates;
    private KmlLineStyle lineStyle;

    public String getCoordinates() {
        return coordinates;
    }

    public KmlLineStyle getLineStyle() {
        return lineStyle;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setLineStyle(KmlLineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }
}
