/*
 * Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit is not served here): a plain
 * indeterminate ProgressBar, so layouts can hold it and the app can size it; it draws the platform
 * spinner instead of SpinKit's animations.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
