/*
 * Stand-in for the maps kit's maps-utils HeatmapTileProvider (not served here): keeps the points it
 * is built with and draws each tile itself - a translucent red spot of 20 px radius per point that
 * falls on the 256 px tile (Web Mercator) - into a PNG Tile.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.heatmaps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Tile;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatmapTileProvider implements TileProvider {

    private static final int TILE_SIZE = 256;
    private static final float RADIUS = 20f;

    private final List<LatLng> data;

    private HeatmapTileProvider(List<LatLng> data) {
        this.data = data;
    }

    public List<LatLng> getData() {
        return data;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // Tiles with no nearby points still come back as blank PNGs, not as NO_TILE as in
        // maps-utils.
        Bitmap bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x66ff0000);
        double world = TILE_SIZE * Math.pow(2, zoom);
        for (LatLng point : data) {
            double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, point.getLatitude())));
            double px = (point.getLongitude() + 180d) / 360d * world - (double) x * TILE_SIZE;
            double py = (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2 * world - (double) y * TILE_SIZE;
            if (px > -RADIUS && px < TILE_SIZE + RADIUS && py > -RADIUS && py < TILE_SIZE + RADIUS) {
                canvas.drawCircle((float) px, (float) py, RADIUS, paint);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Tile(TILE_SIZE, TILE_SIZE, out.toByteArray());
    }

    public static class Builder {

        private final List<LatLng> data = new ArrayList<>();

        /**
         * An empty collection is accepted here; maps-utils rejects it with
         * IllegalArgumentException.
         */
        public Builder data(Collection<LatLng> points) {
            data.clear();
            data.addAll(points);
            return this;
        }

        /**
         * Without a data call this builds an empty provider, where maps-utils throws
         * IllegalStateException.
         */
        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(new ArrayList<>(data));
        }
    }
}
