/*
 * Shows one page view inside a scrolling dialog that can be swiped sideways. A GestureDetector
 * tracks the horizontal drag and moves the page with the finger. On release, a drag past the
 * scroll_thresh dimension reports a swipe through OnSwipeListener and slides the page back in,
 * while a shorter drag snaps it back. The previous and next buttons get arrow icons and touch
 * highlighting; callers attach their actions through the getters.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.ImageUtils;
import app.util.Logs;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.icons.IconIds;

public class PagerDialog extends Dialog {

    private final GestureDetector gestureDetector;
    private final GestureScrollListener gestureListener;
    private final OnSwipeListener swipeListener;
    private final View pageView;
    private final ImageView previousButton;
    private final ImageView nextButton;
    private ValueAnimator slideAnimator;

    public PagerDialog(Context context, String title, View childView, OnSwipeListener swipeListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_pager);
        this.gestureListener = new GestureScrollListener();
        this.gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, holding a finger still does not end the gesture, so scroll events
        // keep arriving once the finger moves.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.swipeListener = swipeListener;
        this.pageView = childView;
        final ScrollView scrollView = findViewById(ViewIds.scroll);
        scrollView.addView(childView);
        scrollView.setOnTouchListener((view, motionEvent) -> onPageTouch(view, motionEvent));

        final TextView titleView = findViewById(ViewIds.title);
        if (titleView != null) {
            titleView.setText(title);
        }

        previousButton = findViewById(ViewIds.previous);
        if (previousButton != null) {
            previousButton.setImageDrawable(ImageUtils.createIconDrawable(getContext(), IconIds.arrow_left_solid, true, false, 24, "#ffffff"));
            previousButton.setContentDescription(getContext().getString(StringIds2.previous_month));
            previousButton.setOnTouchListener(new TouchHighlightListener());
        }
        nextButton = findViewById(ViewIds.next);
        if (nextButton != null) {
            nextButton.setImageDrawable(ImageUtils.createIconDrawable(getContext(), IconIds.arrow_right_solid, true, false, 24, "#ffffff"));
            nextButton.setContentDescription(getContext().getString(StringIds2.next_month));
            nextButton.setOnTouchListener(new TouchHighlightListener());
        }
    }

    private void updatePageOffset(ValueAnimator animation) {
        // The animated value is an Integer because the animator is set up with setIntValues.
        pageView.setX((Integer) animation.getAnimatedValue());
    }

    private boolean onPageTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Only ACTION_UP is acted on and consumed; every other event returns false, so the
        // ScrollView still handles it, including vertical scrolling.
        boolean released = motionEvent.getAction() == MotionEvent.ACTION_UP;
        if (released) {
            int scrollOffset = gestureListener.getScrollOffset();
            int scrollThresh = getContext().getResources().getDimensionPixelSize(DimenIds.scroll_thresh);
            // With a threshold of 100 px, a drag of 150 px calls onPageSwiped(true), since a
            // positive offset means the finger moved right. A drag of -60 px snaps the page back
            // to x 0.
            if (Math.abs(scrollOffset) > scrollThresh) {
                swipeListener.onPageSwiped(scrollOffset > 0);
                // The listener runs before the slide starts. One animator is created on first use,
                // with a 100 ms duration, and then reused; a running slide is cancelled first.
                if (slideAnimator != null) slideAnimator.cancel();
                else {
                    slideAnimator = new ValueAnimator();
                    slideAnimator.setDuration(100);
                    slideAnimator.addUpdateListener(animation -> updatePageOffset(animation));
                }
                // slide the page in from the side opposite to the swipe
                final int width = pageView.getWidth();
                // For a page 600 px wide and a positive offset, x animates from -600 to 0.
                slideAnimator.setIntValues(scrollOffset > 0 ? -width : width, 0);
                slideAnimator.start();
            } else {
                pageView.setX(0);
            }
            // Clearing the offset on each release means a later tap with no scroll events reads 0
            // and snaps back.
            gestureListener.resetScrollOffset();
            return true;
        }
        return false;
    }

    public ImageView getNextButton() {
        return nextButton;
    }

    public ImageView getPreviousButton() {
        return previousButton;
    }

    /**
     * Overloads Dialog.setTitle for String arguments and writes to the layout's own title view,
     * since the window has no title feature.
     */
    public void setTitle(String title) {
        final TextView titleView = findViewById(ViewIds.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public interface OnSwipeListener {
        void onPageSwiped(boolean isNextPage);
    }

    private class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
        private int scrollOffset = 0;

        private int getScrollOffset() {
            return scrollOffset;
        }

        private void resetScrollOffset() {
            scrollOffset = 0;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                // The offset is the whole distance from the down event to the current one, not the
                // per-call distanceX, so the page follows the finger directly. Failures are
                // logged, and the scroll is still reported as handled.
                scrollOffset = (int) (e2.getX() - e1.getX());
                pageView.setX(scrollOffset);
            } catch (Exception e) {
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            return true;
        }
    }
}
