/*
 * Stand-in for the maps kit (not served here): a marker recorded on a MapClient. It keeps what its
 * Options gave (position, title, snippet, icon, anchor, visibility, z-index) and later changes;
 * remove() takes it off the client's list, showInfoWindow() asks the client's InfoWindowAdapter for
 * the window view and records it on the client.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

/**
 * Setters and remove() only change values and the client's lists here, and nothing is ever drawn,
 * unlike the maps kit, whose marker appears on the shown map and moves, changes or leaves it as
 * these calls are made.
 */
public final class Marker {

    private final MapClient client;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private boolean visible;
    private final float zIndex;
    private Object tag;

    Marker(MapClient client, Options options) {
        this.client = client;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.visible = options.visible;
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        client.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        client.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return client.getInfoWindowMarker() == this;
    }

    public void remove() {
        hideInfoWindow();
        client.getMarkers().remove(this);
    }

    public static final class Options {

        private LatLng position;
        private String title;
        private String snippet;
        private BitmapDescriptor icon;
        private float anchorU = 0.5f;
        private float anchorV = 1f;
        private boolean visible = true;
        private float zIndex;

        public Options position(LatLng position) {
            this.position = position;
            return this;
        }

        public Options title(String title) {
            this.title = title;
            return this;
        }

        public Options snippet(String snippet) {
            this.snippet = snippet;
            return this;
        }

        public Options icon(BitmapDescriptor icon) {
            this.icon = icon;
            return this;
        }

        public Options anchor(float u, float v) {
            this.anchorU = u;
            this.anchorV = v;
            return this;
        }

        public Options visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Options zIndex(float zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public LatLng getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }

        public String getSnippet() {
            return snippet;
        }

        public BitmapDescriptor getIcon() {
            return icon;
        }
    }
}
