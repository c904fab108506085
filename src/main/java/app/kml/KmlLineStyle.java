package app.kml;

/**
 * The LineStyle of a KML placemark: the colour text as written in the KML and the line width.
 */
public class KmlLineStyle {
    private String color;
    private int width;

    public String getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
