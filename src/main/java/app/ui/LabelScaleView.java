/*
 * Draws a vertical color bar along the right edge of the view, with text labels to its left.
 * setData stores the labels and turns the interval values into the colors of a bottom-to-top
 * LinearGradient. onMeasure records the height, onSizeChanged places the bar and rebuilds the
 * gradient, and onDraw paints the bar and then the labels. Passing null for either list clears
 * both.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;

import java.util.ArrayList;

public class LabelScaleView extends View {

  private final Paint gradientPaint;
  private final RectF bounds = new RectF();
  private final Rect textBounds = new Rect();
  /**
   * The bar is 6 dp wide. The text size below is in sp.
   */
  private final int labelPadding = dpToPx(TypedValue.COMPLEX_UNIT_DIP, 6);
  private final TextPaint textPaint = new TextPaint();
  private ArrayList labels;
  private int height;
  /**
   * These are gradient colors despite the name: a leading 0 and then each interval value, spaced
   * evenly because no positions array is passed.
   */
  private int[] stopPositions;

  public LabelScaleView(Context context) {
    this(context, null, 0);
  }

  public LabelScaleView(Context context, AttributeSet set, int defStyleAttr) {
    super(context, set, defStyleAttr);
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.BLACK);
    textPaint.setTextSize(dpToPx(TypedValue.COMPLEX_UNIT_SP, 12));

    gradientPaint = new Paint();
    gradientPaint.setAntiAlias(true);
  }

  private int dpToPx(int unit, float dp) {
    final DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Adding 0.5 before the int cast rounds to the nearest pixel: 6 dp at density 2.625 is 15.75,
    // plus 0.5 gives 16.25, so the result is 16 px.
    return (int) (TypedValue.applyDimension(unit, dp, metrics) + 0.5f);
  }

  private void drawLabels(Canvas canvas) {
    if (labels == null) {
      return;
    }

    // This is the index of the last label, so nothing is drawn unless there are at least two
    // labels.
    final int labelCount = labels.size() - 1;
    if (labelCount >= 1) {
      // first label at the bottom, last label at the top
      final String minStr = (String) labels.get(0);
      textPaint.getTextBounds(minStr, 0, minStr.length(), textBounds);
      MapKit.getBitmapDescriptorFactory();
      canvas.drawText(minStr, 0, height - textBounds.bottom, textPaint);

      final String maxStr = (String) labels.get(labelCount);
      MapKit.getBitmapDescriptorFactory();
      canvas.drawText(maxStr, 0, textBounds.height(), textPaint);

      if (labelCount >= 2) {
        // between first and last label
        float y = height / labelCount;
        y = height - y;
        for (int i = 1; i < labelCount; i++) {
          final String label = (String) labels.get(i);
          MapKit.getBitmapDescriptorFactory();
          canvas.drawText(label, 0, y - textBounds.exactCenterY(), textPaint);
          y -= height / labelCount;
        }
      }
    }
  }

  public void setData(ArrayList labels, ArrayList intervals) {
    if (labels != null && intervals != null) {
      this.labels = labels;
      final int intervalCount = intervals.size();
      this.stopPositions = new int[intervalCount + 1];
      this.stopPositions[0] = 0;
      for (int i = 0; i < intervalCount; i++) {
        // Each element is unboxed from Object to int, so an element that is not an Integer throws
        // ClassCastException.
        this.stopPositions[i + 1] = (int) intervals.get(i);
      }
      MapKit.getBitmapDescriptorFactory();
      MapKit.getBitmapDescriptorFactory();
      MapKit.getBitmapDescriptorFactory();
      // The gradient uses the height at call time and is rebuilt when the size changes later.
      updateGradient();
    } else {
      stopPositions = null;
      this.labels = null;
    }

    invalidate();
  }

  private void updateGradient() {
    // LinearGradient needs at least two colors, so an empty intervals list builds no gradient, and
    // onDraw skips the bar by the same check.
    if (stopPositions == null || stopPositions.length < 2) {
      return;
    }
    Shader hueGradient = new LinearGradient(0, height, 0, 0, stopPositions, null, Shader.TileMode.CLAMP);
    gradientPaint.setShader(hueGradient);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (stopPositions != null && stopPositions.length > 1) {
      canvas.drawRect(bounds, gradientPaint);
    }
    drawLabels(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    // Width comes from the spec only in EXACTLY mode; otherwise the previous measured width is
    // kept. Height always takes the spec size, and the gradient and labels use it.
    final int width = widthMode == MeasureSpec.EXACTLY ? widthSize : getMeasuredWidth();
    height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // The bar covers the right-most labelPadding pixels over the full height.
    bounds.left = w - labelPadding;
    bounds.right = w;
    MapKit.getBitmapDescriptorFactory();
    bounds.top = 0;
    bounds.bottom = h;
    updateGradient();
  }
}
