/*
 * Shows an optional child view inside a scrolling dialog whose title row carries a close icon at
 * its end; a press on that icon dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import app.icons.IconDrawable;
import app.icons.IconIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ScrollDialog extends Dialog {

    public ScrollDialog(Context context, String title, View childView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_custom);
        if (childView != null) {
            final ScrollView scrollView = findViewById(ViewIds.scroll);
            scrollView.addView(childView);
        }

        final TextView titleView = findViewById(ViewIds.title);
        if (titleView != null) {
            final IconDrawable closeIcon = new IconDrawable(context, IconIds.times_solid, true, false);
            closeIcon.setSize(20);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, closeIcon, null);
            titleView.setText(title);
            titleView.setOnTouchListener((view, motionEvent) -> onTitleTouch(titleView, view, motionEvent));
        }
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable. A press whose raw X falls within
     * that drawable's width of the title's right edge dismisses the dialog and consumes the event,
     * and any other event returns false. Unlike the same check in MessageDialog, nothing here
     * catches exceptions from the hit test.
     */
    private boolean onTitleTouch(TextView titleView, View view, MotionEvent motionEvent) {
        boolean pressed = motionEvent.getAction() == MotionEvent.ACTION_DOWN;
        // a press on the close icon at the end of the title dismisses the dialog
        boolean clicked = pressed && motionEvent.getRawX() >= (titleView.getRight() - titleView.getCompoundDrawables()[2].getBounds().width());
        if (pressed && clicked) {
            dismiss();
            return true;
        }
        return false;
    }
}
