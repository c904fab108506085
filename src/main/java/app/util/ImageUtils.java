/*
 * Builds and adjusts bitmaps and icon drawables for views. setIcon and setIconWithColor get an
 * Activity from a Fragment or Activity parent, build an IconDrawable, optionally tint it from a
 * color string or a color resource, and put it on a MenuItem or ImageView; they give up silently
 * when either end is missing. createIconDrawable builds the same drawable without a view and
 * without error handling. The bitmap helpers pad, caption, rasterize or tint images, and each
 * returns either a new object or the mutated input.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;

import app.icons.IconDrawable;

public abstract class ImageUtils {

    /**
     * Allocates a bitmap larger by padding on every side, fills it with color and draws the source
     * at (padding, padding); a 100x50 source with padding 8 gives a 116x66 result, and the source
     * is left unchanged.
     */
    public static Bitmap addBitmapPadding(Bitmap bitmap, int padding, int color) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + padding * 2, bitmap.getHeight() + padding * 2, bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, (float) padding, (float) padding, null);

        return output;
    }

    /**
     * Passes -1 as the color, which the color branch treats as no tint, so the icon keeps its
     * default color.
     */
    public static void setIcon(Object parent, int resId, float size, boolean regular, boolean solid, Object view) {
        setIconWithColor(parent, resId, size, regular, solid, view, -1);
    }

    /**
     * color may be a String parsed with Color.parseColor, an Integer color resource ID, or null;
     * an unparsable string or any other type throws inside the try and is only logged.
     */
    public static void setIconWithColor(Object parent, int resId, float size, boolean regular, boolean solid, Object view, Object color) {

        if (view == null) {
            return;
        }

        Activity activity = null;
        // A fragment that is detached or has no activity yields no icon, so calls made while the
        // fragment is detached do nothing.
        if (parent instanceof Fragment) {
            Fragment fragment = (Fragment) parent;
            if (!fragment.isAdded() || fragment.getActivity() == null) {
                return;
            }
            activity = fragment.getActivity();
        } else if (parent instanceof Activity) {
            activity = (Activity) parent;
        }

        // A parent that is neither a Fragment nor an Activity leaves activity null and also ends
        // here.
        if (activity == null) {
            return;
        }

        try {
            IconDrawable icon = new IconDrawable(activity, resId, regular, solid);
            icon.setSize(size);
            if (color instanceof String) {
                icon.setColor(Color.parseColor(color.toString()));
            } else {

                int colorRes = -1;
                if (color == null) {
                    colorRes = -1;
                } else {
                    colorRes = (Integer) color;
                }

                // Only non-negative values are looked up as color resources; -1 and null leave the
                // drawable's own color.
                if (colorRes > -1) {
                    icon.setColor(ContextCompat.getColor(activity, colorRes));
                }
            }

            // Views other than MenuItem or ImageView are left untouched, even though the drawable
            // was already built.
            if (view instanceof MenuItem) {
                MenuItem menuItem = (MenuItem) view;

                menuItem.setIcon(icon);

            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setImageDrawable(icon);
            }

        } catch (Exception ex) {
            Logs.logError(ImageUtils.class.getSimpleName(), ex);
        }

    }

    /**
     * Unlike setIconWithColor, there is no try and no parent check: a non-null color that is not a
     * String must be an Integer color resource ID, and failures propagate to the caller.
     */
    public static IconDrawable createIconDrawable(Context context, int resId, boolean regular, boolean solid, int size, Object color) {

        IconDrawable icon = new IconDrawable(context, resId, regular, solid);
        icon.setSize(size);
        if (color != null) {
            if (color instanceof String) {
                icon.setColor(Color.parseColor(color.toString()));
            } else {
                icon.setColor(ContextCompat.getColor(context, ((Integer) color)));
            }
        }

        return icon;
    }


    public static Bitmap createTextBitmap(Context context, int drawable_id, String gText, int textSize) {


        Resources resources = context.getResources();
        // Density converts textSize to pixels; 14 at density 2.0 draws 28 px text.
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources,
                drawable_id);

        // decodeResource may return an immutable bitmap and Canvas needs a mutable one, so it is
        // copied into a mutable ARGB_8888 bitmap first.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // DST_IN with an alpha-only color multiplies each pixel's alpha by 0xC8/255 before the
        // text is drawn, so the text itself stays fully opaque.
        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // scale down the opacity of the bitmap
        canvas.drawColor(0xC8000000, PorterDuff.Mode.DST_IN);


        paint.setColor(android.graphics.Color.rgb(255,255, 255));
        // text size in pixels
        paint.setTextSize((int) (textSize * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

        // draw text to the Canvas center
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // Centers by the measured text bounds, with x as the left edge and y as the baseline; for
        // a 100x40 bitmap and 60x20 text bounds, x is 20 and y is 30.
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (bitmap.getHeight() + bounds.height()) / 2;

        canvas.drawText(gText, x, y, paint);


        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {

        // A BitmapDrawable hands back its own bitmap rather than a copy, so drawing into the
        // result also changes the drawable.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        // Drawables with no intrinsic size, such as plain colors, report -1, so each dimension is
        // clamped to at least 1 pixel, which createBitmap requires.
        int width = drawable.getIntrinsicWidth();
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's own bounds to the bitmap size; they are not restored afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Mutates and returns the same drawable; SRC_ATOP keeps its alpha shape and replaces its
     * colors with color.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
        return drawable;
    }

}
