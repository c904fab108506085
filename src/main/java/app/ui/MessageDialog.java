/*
 * Shows a titled message in a dialog whose title row carries a close icon at its end. The message
 * is rendered from HTML with tappable links, and a press on the icon dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.Logs;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.icons.IconDrawable;
import app.icons.IconIds;

public class MessageDialog extends Dialog {

    public MessageDialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_message);

        final TextView messageView = findViewById(ViewIds.message);
        if (messageView != null) {
            // The text passes through TextUtils2.toSafeString before HTML conversion;
            // LinkMovementMethod makes the resulting links respond to taps.
            messageView.setText(ResourceUtils.fromHtmlText(TextUtils2.toSafeString(message)));
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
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
     * Index 2 of getCompoundDrawables is the right-hand drawable. A press whose raw X lies within
     * that drawable's width of the title's right edge dismisses the dialog and consumes the event.
     * Any other event returns false, so the title view handles it as usual, and exceptions from
     * the hit test are logged instead of thrown.
     */
    private boolean onTitleTouch(TextView titleView, View view, MotionEvent motionEvent) {
        boolean pressed = motionEvent.getAction() == MotionEvent.ACTION_DOWN;
        try {
            // a press on the close icon at the end of the title dismisses the dialog
            boolean clicked = pressed && motionEvent.getRawX() >= (titleView.getRight() - titleView.getCompoundDrawables()[2].getBounds().width());
            if (pressed && clicked) {
                dismiss();
                return true;
            }
        } catch (Exception e) {
            Logs.logError(this.getClass().getSimpleName(), e);
        }
        return false;
    }
}
