/*
 * Shows toasts through ToastCompat from either an Activity or a Fragment. The Fragment overloads
 * need a non-null fragment that is added and has a context, then pass its activity to the Activity
 * overloads. Those skip a null or finishing activity and log any exception from building or
 * showing the toast instead of throwing.
 */
package app.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import me.drakeet.support.toast.ToastCompat;

public abstract class ToastUtils {

    public static void showShortToast(Activity activity, String message) {
        showToast(activity, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Activity activity, String message, int duration) {

        // Nothing is shown for an activity that is already closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            ToastCompat.makeText(activity, message, duration).show();
        } catch (Exception ex) {
            Logs.logError(ToastUtils.class.getSimpleName(), ex);
        }
    }

    public static void showShortToast(androidx.fragment.app.Fragment fragment, String message) {
        if (fragment != null && fragment.getContext() != null && fragment.isAdded()) {
            showShortToast(fragment.getActivity(), message);
        }
    }

    public static void showToast(androidx.fragment.app.Fragment fragment, String message, int duration) {
        if (fragment != null && fragment.getContext() != null && fragment.isAdded()) {
            showToast(fragment.getActivity(), message, duration);
        }
    }

    public static void showLongToast(Activity activity, String message) {
        showLongToast(activity, message, Toast.LENGTH_LONG);
    }

    /**
     * Behaves the same as showToast; duration is passed through, so the name does not force a long
     * toast.
     */
    public static void showLongToast(Activity activity, String message, int duration) {


        if (activity == null || activity.isFinishing()) {
            return;
        }


        try {
            ToastCompat.makeText(activity, message, duration).show();
        } catch (Exception ex) {
            Logs.logError(ToastUtils.class.getSimpleName(), ex);
        }
    }

    /**
     * Delegates to the Fragment overload below with LENGTH_LONG, so the same attachment checks
     * apply.
     */
    public static void showLongToast(androidx.fragment.app.Fragment fragment, String message) {
        showLongToast(fragment, message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(androidx.fragment.app.Fragment fragment, String message, int duration) {
        if (fragment != null && fragment.getContext() != null && fragment.isAdded()) {
            showLongToast(fragment.getActivity(), message, duration);
        }
    }

    public static void showLongMessage(Activity activity, String message) {
        showLongToast(activity, message, Toast.LENGTH_LONG);
    }

    public static void showLongMessage(androidx.fragment.app.Fragment fragment, String message) {
        if (fragment != null && fragment.getContext() != null && fragment.isAdded()) {
            showLongMessage(fragment.getActivity(), message);
        }
    }

}
