package org.evdavan.phivolcs.lib.util.comp.moon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the moon as seen from the northern hemisphere for a phase from MoonPhaseCalculator: a
 * dark disc with its lit part. The phase runs in quarters from 0 (new moon) through 2 (full
 * moon) to 4; while waxing the right side is lit, while waning the left side.
 */
public class MoonDayView extends View {
    private static final int STEPS = 48;

    private final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path litPath = new Path();
    private double phase;

    public MoonDayView(Context context) {
        this(context, null);
    }

    public MoonDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        darkPaint.setColor(Color.rgb(64, 64, 64));
        litPaint.setColor(Color.rgb(250, 244, 210));
    }

    /**
     * exactPhase 0 to 3 draws that principal phase exactly; -1 draws phase (0 to 4).
     */
    public void setPhase(double phase, int exactPhase) {
        this.phase = exactPhase >= 0 ? exactPhase : phase;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f * 0.9f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        canvas.drawCircle(cx, cy, radius, darkPaint);

        // The terminator is half an ellipse; at height y its x offset is k times the half width
        // of the disc there. k = cos(angle) goes from 1 (new) over 0 (quarter) to -1 (full).
        double fraction = (phase / 4.0) % 1.0;
        if (fraction < 0) {
            fraction += 1.0;
        }
        boolean waxing = fraction <= 0.5;
        double k = waxing ? Math.cos(2 * Math.PI * fraction) : -Math.cos(2 * Math.PI * fraction);

        litPath.reset();
        for (int i = 0; i <= STEPS; i++) {
            double y = -radius + 2.0 * radius * i / STEPS;
            double halfWidth = Math.sqrt(Math.max(0, radius * radius - y * y));
            double x = waxing ? halfWidth : k * halfWidth;
            if (i == 0) {
                litPath.moveTo((float) (cx + x), (float) (cy + y));
            } else {
                litPath.lineTo((float) (cx + x), (float) (cy + y));
            }
        }
        for (int i = STEPS; i >= 0; i--) {
            double y = -radius + 2.0 * radius * i / STEPS;
            double halfWidth = Math.sqrt(Math.max(0, radius * radius - y * y));
            double x = waxing ? k * halfWidth : -halfWidth;
            litPath.lineTo((float) (cx + x), (float) (cy + y));
        }
        litPath.close();
        canvas.drawPath(litPath, litPaint);
    }
}
