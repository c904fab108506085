/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served here; sign-in is a
 * service not rebuilt here): a plain Button; a tap never signs in: it reports failure (a
 * TwitterException) to the callback.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;

public class TwitterLoginButton extends Button {
    private Callback<?> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            if (callback != null) {
                callback.failure(new TwitterException("Sign-in is not available."));
            }
        });
    }

    public void setCallback(Callback<?> callback) {
        this.callback = callback;
    }

    /** No sign-in screen is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
