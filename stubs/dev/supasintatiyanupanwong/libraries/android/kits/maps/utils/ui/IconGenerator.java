/*
 * Stand-in for the maps kit's maps-utils IconGenerator (not served here): draws its content view
 * (a TextView by default) on its background into a real Bitmap for a marker icon. setStyle picks a
 * plain background colour (1-2 white with black text, 3 red, 4 blue, 5 green, 6 purple, 7 orange
 * with white text); setBackground replaces the background.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {

    private static final int[] STYLE_COLORS = {Color.WHITE, Color.WHITE, Color.WHITE, 0xffcc0000,
            0xff0099cc, 0xff669900, 0xff9933cc, 0xffff8800};

    private final FrameLayout container;
    private TextView textView;

    public IconGenerator(Context context) {
        container = new FrameLayout(context);
        textView = new TextView(context);
        int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        container.addView(textView);
        setStyle(1);
    }

    public void setTextAppearance(int resId) {
        if (textView != null) {
            textView.setTextAppearance(resId);
        }
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    /** The view drawn from now on; text given to makeIcon goes to it only when it is a TextView. */
    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView);
        textView = contentView instanceof TextView ? (TextView) contentView : null;
    }

    public void setStyle(int style) {
        int color = STYLE_COLORS[style >= 0 && style < STYLE_COLORS.length ? style : 1];
        container.setBackgroundColor(color);
        if (textView != null) {
            textView.setTextColor(color == Color.WHITE ? Color.BLACK : Color.WHITE);
        }
    }

    public Bitmap makeIcon(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        return makeIcon();
    }

    /** Lays the content out at its own size (at least 1 x 1 px) and draws it into a new bitmap. */
    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
