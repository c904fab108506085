/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served here; sign-in is a
 * service not rebuilt here): the kit's configuration: the application context and the app's key
 * pair.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    private final Context context;
    private final TwitterAuthConfig twitterAuthConfig;

    private TwitterConfig(Context context, TwitterAuthConfig twitterAuthConfig) {
        this.context = context;
        this.twitterAuthConfig = twitterAuthConfig;
    }

    public static class Builder {
        private final Context context;
        private TwitterAuthConfig twitterAuthConfig;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            twitterAuthConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(context, twitterAuthConfig);
        }
    }
}
