package app.data;

import java.util.ArrayList;
import java.util.List;

import app.model2.GeoPoint;

/**
 * A doppler radar image as DopplerFragment.parseDoppler reads it: the image URL and the corners of
 * the area it covers, in the order they were added (south-west, then north-east).
 */
public class DopplerData {

    private String imageUrl;
    private final List<GeoPoint> bounds = new ArrayList<>();

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void addBound(GeoPoint point) {
        bounds.add(point);
    }

    public List<GeoPoint> getBounds() {
        return bounds;
    }
}
