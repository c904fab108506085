/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served here; sign-in is a
 * service not rebuilt here): keeps the configuration it is initialized with; it contacts nothing.
 */
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    private Twitter() {
    }

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
