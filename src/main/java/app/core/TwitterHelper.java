package app.core;

import android.content.Context;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public abstract class TwitterHelper {
    /**
     * A new button is built for the given context on each call and is not kept here. Both callback
     * methods are empty, so login outcomes trigger nothing here.
     */
    public static TwitterLoginButton getLoginButton(Context context) {
        TwitterLoginButton loginButton = new TwitterLoginButton(context);
        loginButton.setCallback(new Callback() {
            @Override // com.twitter.sdk.android.core.Callback
            public void failure(TwitterException exception) {
            }

            @Override // com.twitter.sdk.android.core.Callback
            public void success(Result result) {
            }
        });
        return loginButton;
    }
}
