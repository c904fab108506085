/*
 * Stand-in for the maps kit (not served here): gives the tile at x, y for a zoom level (null when
 * there is none).
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public interface TileProvider {

    Tile getTile(int x, int y, int zoom);
}
