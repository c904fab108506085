/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served here; sign-in is a
 * service not rebuilt here): the data of a successful call.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
