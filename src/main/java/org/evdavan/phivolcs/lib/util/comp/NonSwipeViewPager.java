/*
 * Provides a ViewPager whose swipe handling can be turned off at runtime and which updates the
 * host activity's navigation controls as pages change. A page-change listener registered in the
 * constructor shows the drawer indicator only on the first page, or enables the action bar's up
 * button for other AppCompat hosts. Programmatic selection of a non-first page is deferred briefly
 * on the main thread, then animated through selectPage.
 */
package org.evdavan.phivolcs.lib.util.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.evdavan.phivolcs.lib.HostActivity;

import app.util.Logs;

public class NonSwipeViewPager extends ViewPager {
    private boolean pagingEnabled;

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With saved state disabled, the framework does not restore the current page after the
        // view is recreated.
        this.setSaveEnabled(false);
        this.pagingEnabled = true;

        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {}

            @Override
            public void onPageSelected(int pos) {
                // Returns before the context is cast, so a null context never reaches the drawer
                // or action bar logic.
                if (getContext() == null) return;

                try {
                    // A context that is not a HostActivity throws here and falls through to the
                    // catch branch.
                    HostActivity host = ((HostActivity) NonSwipeViewPager.this.getContext());
                    if (host.getDrawerToggle() == null) return;

                    // Example: pos 0 enables the drawer indicator, pos 2 disables it.
                    host.getDrawerToggle().setDrawerIndicatorEnabled(pos == 0);

                } catch (java.lang.ClassCastException e) {
                    // Hosts that are plain AppCompat activities only get their action bar updated
                    if (NonSwipeViewPager.this.getContext() instanceof AppCompatActivity) {
                        if (((AppCompatActivity) NonSwipeViewPager.this.getContext()).getSupportActionBar() != null) {
                            ActionBar ab = ((AppCompatActivity) NonSwipeViewPager.this.getContext()).getSupportActionBar();

                            if (ab != null) {
                                ab.setDisplayHomeAsUpEnabled(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }
    
    /**
     * Uses the two-argument setCurrentItem overload, so it animates and does not re-enter the
     * delayed override below; a non-AppCompat context gets no page change at all.
     */
    private void selectPage(int p) {
        if (getContext() != null) {
            if (getContext() instanceof AppCompatActivity) {
                this.setCurrentItem(p, true);
                ActionBar ab = ((AppCompatActivity) getContext()).getSupportActionBar();

                if (ab != null) {
                    ab.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits: when paging is off, the superclass never sees the event, so no drag
        // starts.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(final int item) {
        // Any exception while scheduling or changing pages is logged rather than thrown to the
        // caller.
        try {
            // Non-first pages are selected with a short delay on the main thread
            if (item != 0) {
                new Handler(Looper.getMainLooper()).postDelayed( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        selectPage(item);
                    }
                }, 50 );
            } else {
                super.setCurrentItem(item);
            }

            // The offscreen limit grows with the requested index, so earlier pages stay attached.
            // For example, item 3 gives a limit of 4. This runs immediately, before the delayed
            // selection.
            this.setOffscreenPageLimit(item + 1);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Only affects touch handling; setCurrentItem still changes pages while paging is disabled.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
