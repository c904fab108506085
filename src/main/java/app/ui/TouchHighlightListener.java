/*
 * Tints a view's image, or each compound drawable of a text view, while a finger is down, and
 * clears the tint on release or cancel. It always returns false, so the view's own touch and click
 * handling still runs.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

public class TouchHighlightListener implements View.OnTouchListener {

  private boolean highlighted;

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        if (v instanceof ImageView) {
          final ImageView imageView = (ImageView) v;
          // SRC_ATOP draws the color only over the drawable's existing pixels, so its transparent
          // areas stay untinted.
          imageView.getDrawable().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(highlighted ? 0x778F8F8F : 0x77000000, BlendModeCompat.SRC_ATOP));
          imageView.invalidate();
        } else if (v instanceof TextView) {
          final TextView textView = (TextView) v;
          final Drawable[] drawables = textView.getCompoundDrawables();
          for (final Drawable drawable : drawables) {
            if (drawable != null) {
              drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(highlighted ? 0x778F8F8F : 0x77000000, BlendModeCompat.SRC_ATOP));
              textView.invalidate();
            }
          }
        }
      }
      break;
      case MotionEvent.ACTION_UP:
      // Handling ACTION_CANCEL as well clears the tint when a parent, such as a scroll view, takes
      // over the gesture, so the highlight does not stay on.
      case MotionEvent.ACTION_CANCEL: {
        if (v instanceof ImageView) {
          final ImageView imageView = (ImageView) v;
          imageView.getDrawable().clearColorFilter();
          imageView.invalidate();
        } else if (v instanceof TextView) {
          final TextView textView = (TextView) v;
          final Drawable[] drawables = textView.getCompoundDrawables();
          for (final Drawable drawable : drawables) {
            if (drawable != null) {
              drawable.clearColorFilter();
              textView.invalidate();
            }
          }
        }
      }
      break;
    }
    return false;
  }
}
