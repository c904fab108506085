/*
 * Stand-in for the maps kit (not served here): a tile layer recorded on a MapClient with its
 * TileProvider and transparency, so a run or test can ask the provider for tiles; remove() takes it
 * off the client's list.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class TileOverlay {

    private final MapClient client;
    private final TileProvider tileProvider;
    private final float transparency;

    TileOverlay(MapClient client, Options options) {
        this.client = client;
        this.tileProvider = options.tileProvider;
        this.transparency = options.transparency;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public float getTransparency() {
        return transparency;
    }

    public void remove() {
        client.getTileOverlays().remove(this);
    }

    public static final class Options {

        private TileProvider tileProvider;
        private float transparency;

        public Options tileProvider(TileProvider tileProvider) {
            this.tileProvider = tileProvider;
            return this;
        }

        public Options transparency(float transparency) {
            this.transparency = transparency;
            return this;
        }
    }
}
