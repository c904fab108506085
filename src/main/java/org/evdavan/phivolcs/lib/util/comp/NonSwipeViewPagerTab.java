/*
 * Provides a ViewPager that ignores all touch input, so pages change only through programmatic
 * calls; state saving is turned off in the constructor.
 */
package org.evdavan.phivolcs.lib.util.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPagerTab extends ViewPager {
    
    public NonSwipeViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSaveEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the child views.
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
