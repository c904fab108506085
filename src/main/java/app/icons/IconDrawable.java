/*
 * Renders one string, read from a resource once at construction, as a square drawable whose side
 * is given in dp and converted to pixels with the screen density. setSize also resets the bounds,
 * so the intrinsic size and the drawn area match until a caller sets other bounds. draw then fits
 * the text to whatever bounds are current at that moment.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Draws the text of an IconIds string resource (an icon glyph) centred in its bounds. No icon font
 * is named, so the text is drawn in the default typeface, bold for solid icons, shrunk to fit.
 */
public class IconDrawable extends Drawable {
    private final String text;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;

    public IconDrawable(Context context, int resId, boolean regular, boolean solid) {
        this.text = context.getString(resId);
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(solid ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setSize(24f);
    }

    /**
     * Size in dp of the square the icon takes.
     */
    public void setSize(float sizeDp) {
        // Rounded to whole pixels: 24 dp at density 2.0 gives 48, and at 1.5 gives 36.
        size = Math.round(sizeDp * density);
        setBounds(0, 0, size, size);
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing is drawn for zero-size bounds or an empty string.
        if (bounds.isEmpty() || text.isEmpty()) {
            return;
        }
        paint.setTextSize(bounds.height());
        float width = paint.measureText(text);
        // The text starts at the full bounds height; if that makes it wider than the bounds, the
        // size is scaled by width over measured width, e.g. height 48, width 48 and measured 60
        // give 38.4.
        if (width > bounds.width()) {
            paint.setTextSize(bounds.height() * bounds.width() / width);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent centres the glyph's
        // vertical extent on the bounds centre.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
