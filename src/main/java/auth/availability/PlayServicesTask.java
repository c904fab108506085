/*
 * Runs the Play services availability check on a background thread and reports the result to a
 * listener on the main thread. doInBackground turns the check into a status code: zero when
 * nothing is thrown, otherwise the code carried by the exception. onPostExecute then either calls
 * onSuccess, or builds a resolution intent for that code and passes both to onFailure.
 */
package auth.availability;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

final class PlayServicesTask extends AsyncTask {
   final PlayServicesCheck.Listener callback;
   final Context context;

   PlayServicesTask(Context context, PlayServicesCheck.Listener callback) {
      this.context = context;
      this.callback = callback;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      int status;
      try {
         PlayServicesCheck.checkAvailability(this.context);
         status = 0;
      } catch (GooglePlayServicesRepairableException e) {
         return Integer.valueOf(e.getConnectionStatusCode());
      } catch (GooglePlayServicesNotAvailableException e) {
         return Integer.valueOf(e.errorCode);
      }

      Integer result = Integer.valueOf(status);
      return result;
   }

   @Override
   protected final void onPostExecute(Object result) {
      Integer status = (Integer)result;
      // Zero is the value set only when checkAvailability returned without throwing.
      if(status.intValue() == 0) {
         this.callback.onSuccess();
      } else {
         Intent intent = PlayServicesCheck.getAvailability().getErrorResolutionIntent(this.context, status.intValue(), "pi");
         this.callback.onFailure(status.intValue(), intent);
      }
   }
}
