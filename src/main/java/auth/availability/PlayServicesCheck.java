package auth.availability;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Checks Play services availability off the main thread and reports the result to a callback on
 * the main thread.
 */
public final class PlayServicesCheck {

   public interface Listener {
      void onSuccess();

      void onFailure(int errorCode, Intent data);
   }

   private PlayServicesCheck() {
   }

   public static void checkAsync(Context context, Listener callback) {
      new PlayServicesTask(context, callback).execute();
   }

   /**
    * Throws GooglePlayServicesRepairableException when the user can fix the problem (install,
    * update, enable), GooglePlayServicesNotAvailableException otherwise.
    */
   public static void checkAvailability(Context context)
         throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
      getAvailability().verifyGooglePlayServicesIsAvailable(context,
            GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
   }

   public static GoogleApiAvailability getAvailability() {
      return GoogleApiAvailability.getInstance();
   }
}
