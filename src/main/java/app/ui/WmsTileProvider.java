/*
 * Serves map tiles from an image service whose URL is a format template filled with each tile's
 * bounding box. The box is in Web Mercator metres, or converted to lat/lng corners when the
 * template contains "4326". getTile builds the URL, downloads and decodes the image, and draws it
 * with a semi-transparent paint onto a fresh 256-pixel square bitmap. It then returns that bitmap
 * re-encoded as a PNG tile. The constructor must run configure first, because it fixes the
 * opacity, template and tile dimensions that every later call reads.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Tile;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import app.util.Logs;
import app.util.MapUtils;
import app.util.TextUtils2;

public class WmsTileProvider implements TileProvider {
  private String urlTemplate;
  private final Paint paint = new Paint();
  private int width;
  private int height;
  private final int tileSize = 256;

  /**
   * These name the slots of the array that tileBounds returns: 0 minX, 1 maxX, 2 minY, 3 maxY.
   */
  private final int index0 = 0;
  private final int index1 = 1;
  private final int index2 = 2;
  private final int index3 = 3;
  // Web Mercator extent in metres
  private static final double[] MERCATOR_BOUNDS = new double[]{-20037508.34789244, 20037508.34789244};

  public WmsTileProvider(String urlTemplate, boolean transparent) {
    int tileSize = 256;
    configure(urlTemplate, transparent, tileSize);
  }

  private Bitmap resizeBitmap(Bitmap bitmap) {
    // The source is drawn at the origin onto a new width-by-height bitmap that starts transparent.
    // A larger image is cropped, and a smaller one leaves a transparent margin. The paint's alpha
    // fades every pixel.
    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    canvas.drawBitmap(bitmap, 0, 0, paint);
    return output;
  }

  private double[] tileBounds(int x, int y, int zoom) {
    // 40075016.69578488 is twice the extent bound, so dividing it by 2^zoom gives one tile's edge.
    // At zoom 1 with x=1, y=0, the box is minX 0, maxX 20037508.34, minY 0 and maxY 20037508.34.
    final double tileSize = 40075016.69578488 / Math.pow(2, zoom);
    final double[] bounds = MERCATOR_BOUNDS;

    // Returns {minX, maxX, minY, maxY}; tile rows are counted down from the top.
    return new double[]{bounds[0] + x * tileSize, bounds[0] + (x + 1) * tileSize, bounds[1] - (y + 1) * tileSize, bounds[1] - y * tileSize};
  }

  /**
   * The method is synchronized, so concurrent getTile calls build their URLs one at a time.
   */
  private synchronized URL tileUrl(int x, int y, int zoom) {
    final double[] bounds = tileBounds(x, y, zoom);
    String actualUrl = null;
    // Templates naming 4326 get lat/lng corners instead of metres: minLat, minLng, maxLat, maxLng.
    // Otherwise the template takes minX, minY, maxX, maxY.
    if (TextUtils2.toSafeString(urlTemplate).contains("4326")) {
      // The y value is passed before x: the lower-left corner comes from minY and minX, and the
      // upper-right from maxY and maxX.
      final double[] lowerLeft = MapUtils.mercatorToLatLngArray(bounds[index2], bounds[index0]);
      final double[] upperRight = MapUtils.mercatorToLatLngArray(bounds[index3], bounds[index1]);
      // Locale.US keeps '.' as the decimal separator, so locales that use commas cannot corrupt
      // the query numbers.
      actualUrl = String.format(Locale.US, urlTemplate, lowerLeft[0], lowerLeft[1], upperRight[0], upperRight[1]);
    } else {
      actualUrl = String.format(Locale.US, urlTemplate, bounds[index0], bounds[index2], bounds[index1], bounds[index3]);
    }
    Logs.logInfo(getClass().getSimpleName(), actualUrl);
    try {
      return new URL(actualUrl);
    } catch (MalformedURLException e) {
      Logs.logError(getClass().getSimpleName(), e);
    }
    return null;
  }

  private void configure(String urlTemplate, boolean transparent, int tileSize) {
    // Opacity percentages become alpha: 80 gives round(204.0) = 204, and 60 gives 153.
    setOpacity(transparent ? 80 : 60);
    this.urlTemplate = urlTemplate;
    width = tileSize;
    height = tileSize;
  }

  private void setOpacity(int opacity) {
    int alpha = (int) Math.round(opacity * 2.55);
    paint.setAlpha(alpha);
  }

  @Override
  public Tile getTile(int x, int y, int zoom) {
    URL uri = tileUrl(x, y, zoom);
    Tile tile = null;
    ByteArrayOutputStream out = null;
    HttpURLConnection connection = null;
    InputStream in = null;
    if (uri == null) {
      return null;
    }
    try {
      connection = (HttpURLConnection) uri.openConnection();
      // Every request sends this fixed browser User-Agent header.
      connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.133 Safari/537.36");
      in = connection.getInputStream();
      final Bitmap bitmap = BitmapFactory.decodeStream(in);
      // An undecodable body yields a null bitmap, and the finally block still closes the stream
      // and disconnects.
      if (bitmap == null) {
        return null;
      }
      final Bitmap backgroundImage = resizeBitmap(bitmap);
      out = new ByteArrayOutputStream();
      // PNG is lossless and keeps the alpha, so the quality value 100 has no effect here.
      backgroundImage.compress(Bitmap.CompressFormat.PNG, 100, out);
      final byte[] bytes = out.toByteArray();
      tile = MapKit.newTile(width, height, bytes);
    } catch (IOException e) {
      Logs.logError(getClass().getSimpleName(), e);
    } finally {
      // Close failures are swallowed so that cleanup still reaches disconnect.
      if (out != null) {
        try {
          out.close();
        } catch (Exception e) {
          // Intentionally blank
        }
      }
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          // Intentionally blank
        }
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
    return tile;
  }
}
