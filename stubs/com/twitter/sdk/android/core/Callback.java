/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served here; sign-in is a
 * service not rebuilt here): the outcome callback of a kit call.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
