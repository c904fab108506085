package org.evdavan.phivolcs.lib.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import services.RemoteConfigHelper;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.util.ToastUtils;

import com.google.android.gms.tasks.Task;

/**
 * Activity for fetching remote configuration.
 *
 * <p>Displays a searching UI while downloading remote config and shows success/error messages.
 */
public class ActivityGetConfig extends AppCompatActivity {
  /** Called on successful config download. Shows toast and finishes activity. */
  private void onConfigSuccess() {
    ToastUtils.showLongToast(this, getString(StringIds2.downloading_successful));
    finish();
  }

  /**
   * Callback for config fetch result. Handles success or failure accordingly.
   *
   * @param task Completed config task.
   */
  private void onConfigResult(Task task) {
    // This path shows the error but does not finish. onConfigError, registered as the failure
    // listener, is the one that finishes.
    if (!task.isSuccessful()) {
      ToastUtils.showShortToast(
          this,
          getString(StringIds2.err_msg_problem) + " " + getString(StringIds2.msg_pls_try_again));
      return;
    }

    // The result is handed to RemoteConfigHelper before success is reported.
    RemoteConfigHelper.fetchRemoteConfig(task);
    // The toast and finish run after 1000 ms on the main thread, so the searching screen stays
    // visible briefly.
    new Handler(Looper.getMainLooper()).postDelayed(this::onConfigSuccess,
        1000);  // delay a bit
  }

  /** Called after a config fetch failure. Shows error toast and finishes. */
  private void onConfigFailed() {
    ToastUtils.showShortToast(
        this, getString(StringIds2.err_msg_problem) + " " + getString(StringIds2.msg_pls_try_again));
    finish();
  }

  /**
   * Callback for config fetch error. Handles failure with delay and shows error.
   *
   * @param e Exception encountered.
   */
  private void onConfigError(Exception e) {
    // Same 1000 ms delay as the success path before the error toast and finish.
    new Handler(Looper.getMainLooper()).postDelayed(this::onConfigFailed, 1000);  // delay a bit
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.searching);
    var txtLabel = (TextView) findViewById(ViewIds.label);
    // The label is optional in the layout; when it is absent the text is skipped.
    if (txtLabel != null)
      txtLabel.setText(getString(StringIds2.downloading_configuration));

    RemoteConfigHelper.getRemoteConfig().fetch(0).addOnCompleteListener(this::onConfigResult)
        .addOnFailureListener(this::onConfigError);
  }
}
