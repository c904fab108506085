/*
 * Stand-in for the maps kit (not served here): one map tile - its pixel size and encoded image
 * bytes (PNG/JPEG), as a plain value object.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class Tile {

    private final int width;
    private final int height;
    private final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getData() {
        return data;
    }
}
