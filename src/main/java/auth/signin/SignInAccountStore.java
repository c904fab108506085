/*
 * Loads a saved sign-in account from a shared preferences file through one process-wide instance.
 * getInstance creates that instance lazily under a static lock. getSavedAccount reads the default
 * account id, then reads the JSON stored under a key built from that id, and parses it. Every read
 * goes through readString, which holds a per-instance lock.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.l_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore {
   SignInAccountStore(Context context) {
      this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
   }

   /**
    * Joins the two parts with a colon, so ("googleSignInAccount", "abc") gives
    * "googleSignInAccount:abc". A null suffix becomes the text "null".
    */
   private static final String buildKey(String prefix, String suffix) {
      StringBuilder builder = new StringBuilder(prefix.length() + 1 + String.valueOf(suffix).length());
      builder.append(prefix);
      builder.append(":");
      builder.append(suffix);
      return builder.toString();
   }

   public static SignInAccountStore getInstance(Context context) {
      l_2.j(context);
      instanceLock.lock();

      SignInAccountStore store;
      try {
         if(instance == null) {
            // The application context is stored rather than the caller's context, so the
            // long-lived singleton does not keep the caller's context alive.
            instance = new SignInAccountStore(context.getApplicationContext());
         }

         store = instance;
      } finally {
         instanceLock.unlock();
      }

      return store;
   }

   public GoogleSignInAccount getSavedAccount() {
      String accountId = this.readString("defaultGoogleSignInAccount");
      boolean empty = TextUtils.isEmpty(accountId);
      GoogleSignInAccount account = null;
      if(!empty) {
         String json = this.readString(buildKey("googleSignInAccount", accountId));
         if(json != null) {
            try {
               account = GoogleSignInAccount.h1(json);
               return account;
            } catch (JSONException e) {
               // a stored entry that cannot be parsed counts as no account
            }
         }
      }

      // Null when no default id is saved, when its entry is absent, or when the JSON fails to
      // parse.
      return account;
   }

   protected final String readString(String key) {
      this.prefsLock.lock();
      try {
         return this.prefs.getString(key, null);
      } finally {
         this.prefsLock.unlock();
      }
   }

   private static SignInAccountStore instance;
   private static final Lock instanceLock = new ReentrantLock();
   private final SharedPreferences prefs;
   private final Lock prefsLock = new ReentrantLock();
}
