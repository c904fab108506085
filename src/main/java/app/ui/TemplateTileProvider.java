/*
 * Builds tile URLs by filling {z}, {x} and {y} in a fixed template string.
 */
package app.ui;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

import app.util.Logs;

public class TemplateTileProvider extends UrlTileProvider {

    private final String urlTemplate;

    public TemplateTileProvider(int width, int height, String urlTemplate){
        super(width, height);
        this.urlTemplate = urlTemplate;
    }

    @Override
    public URL getTileUrl(final int x, final int y, final int z) {
        URL u = null;
        try{
            // For a template ending in {z}/{x}/{y}.png, with x 3, y 5 and z 4, the URL ends in
            // 4/3/5.png; a malformed result is logged and null is returned.
            u = new URL(this.urlTemplate.replace("{z}", String.valueOf(z)).replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y)));
        }catch( MalformedURLException me ){
            Logs.logError(this.getClass().getSimpleName(), me);
        }
        return u;
    }
}
