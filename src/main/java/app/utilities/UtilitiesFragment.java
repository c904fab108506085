/*
 * Shows a menu of emergency tools: two phone-number entries, a siren, a flashlight, a strobe and a
 * compass. Each tool except the siren first checks that the device has the needed hardware
 * feature, showing a "not supported" toast if not, and then asks for a runtime permission through
 * one of the launchers. The permission callback either places an ACTION_CALL to the number or adds
 * a new page fragment to the activity's ViewPager2 adapter. It then posts a scroll to the pager's
 * page 1. The siren page is added directly, with no check or permission.
 */
package app.utilities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.fragments.BaseFragment;

import app.util.ToastUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.RawIds;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;
import app.ui.TouchHighlightListener;

public class UtilitiesFragment extends BaseFragment {

    /**
     * Every scroll helper targets index 1, whichever page was added.
     */
    private static void scrollToFlashlightPage(ViewPager2 viewPager) {
        viewPager.setCurrentItem(1);
    }

    private static void scrollToStrobePage(ViewPager2 viewPager) {
        viewPager.setCurrentItem(1);
    }

    private static void scrollToCompassPage(ViewPager2 viewPager) {
        viewPager.setCurrentItem(1);
    }

    private static void scrollToSirenPage(ViewPager2 viewPager) {
        // after adding
        viewPager.setCurrentItem(1);
    }

    private void callEmergency911(View theView) {
        // A device without telephony gets the toast; otherwise the CALL_PHONE request's result is
        // handled by dial911.
        if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            call911Permission.launch(Manifest.permission.CALL_PHONE);
        } else {
            ToastUtils.showLongToast(this, getResources().getString(StringIds2.not_supported), 1);
        }
    }

    private void callEmergency8888(View theView) {
        if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            call8888Permission.launch(Manifest.permission.CALL_PHONE);
        } else {
            ToastUtils.showLongToast(this, getResources().getString(StringIds2.not_supported), 1);
        }
    }

    private void showFlashlightPage(Boolean granted) {
        // A denied permission does nothing here; no toast is shown.
        if (!granted) {
            return;
        }
        // The pager is looked up from the window's top view rather than this fragment's own
        // layout, and nothing happens if it or its adapter is missing.
        var viewPager = (ViewPager2) rootView.getRootView().findViewById(ViewIds.viewPager);
        if (viewPager != null && viewPager.getAdapter() != null) {
            var fragment = new FlashlightFragment();
            ((FragmentTabAdapter) viewPager.getAdapter()).addFragment(fragment);
            // Posting puts the scroll in a later main-thread message, after this callback and the
            // adapter change have returned.
            new Handler(Looper.getMainLooper()).post(() -> scrollToFlashlightPage(viewPager));
        }
    }

    private void showStrobePage(Boolean granted) {
        if (!granted) {
            return;
        }
        var viewPager = (ViewPager2) rootView.getRootView().findViewById(ViewIds.viewPager);
        if (viewPager != null && viewPager.getAdapter() != null) {
            // CameraManager.setTorchMode exists from API level 23 (M), so only those devices get
            // StrobeLightFragment.
            BaseFragment fragment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    new StrobeLightFragment() : new StrobeFragment();
            ((FragmentTabAdapter) viewPager.getAdapter()).addFragment(fragment);
            new Handler(Looper.getMainLooper()).post(() -> scrollToStrobePage(viewPager));
        }
    }

    private void showCompassPage(Boolean granted) {
        if (!granted) {
            return;
        }
        var viewPager = (ViewPager2) rootView.getRootView().findViewById(ViewIds.viewPager);
        if (viewPager != null && viewPager.getAdapter() != null) {
            var fragment = new CompassFragment();
            ((FragmentTabAdapter) viewPager.getAdapter()).addFragment(fragment);
            new Handler(Looper.getMainLooper()).post(() -> scrollToCompassPage(viewPager));
        }
    }

    /**
     * Reached straight from the click listener, so unlike the other pages it needs no feature
     * check or permission.
     */
    private void showSirenPage(View theView) {
        var viewPager = (ViewPager2) rootView.getRootView().findViewById(ViewIds.viewPager);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        var fragment = new SirenFragment();
        ((FragmentTabAdapter) viewPager.getAdapter()).addFragment(fragment);
        new Handler(Looper.getMainLooper()).post(() -> scrollToSirenPage(viewPager));
    }

    private void onFlashlightClick(View theView) {
        if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashlightPermission.launch(Manifest.permission.CAMERA);
        } else {
            ToastUtils.showLongToast(this, getResources().getString(StringIds2.not_supported), 1);
        }
    }

    private void onStrobeClick(View theView) {
        if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            strobePermission.launch(Manifest.permission.CAMERA);
        } else {
            ToastUtils.showLongToast(this, getResources().getString(StringIds2.not_supported), 1);
        }
    }

    private void onCompassClick(View theView) {
        // The compass entry requires an accelerometer and asks for fine location; the grant result
        // goes to showCompassPage.
        if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            ToastUtils.showLongToast(this, getResources().getString(StringIds2.not_supported), 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.utilities, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no activity the view is left without listeners, and no launchers are registered.
        if (getActivity() == null) {
            return;
        }
        var headerImage = (LottieAnimationView) rootView.findViewById(ViewIds.header_image);
        headerImage.setAnimation(RawIds.lottie_utilities);

        var call911 = (TextView) rootView.findViewById(ViewIds.ph_911);
        call911.setOnTouchListener(new TouchHighlightListener());
        call911.setOnClickListener(this::callEmergency911);

        var call8888 = (TextView) rootView.findViewById(ViewIds.ph_8888);
        call8888.setOnTouchListener(new TouchHighlightListener());
        call8888.setOnClickListener(this::callEmergency8888);

        var siren = (TextView) rootView.findViewById(ViewIds.siren);
        siren.setOnTouchListener(new TouchHighlightListener());
        siren.setOnClickListener(this::showSirenPage);

        var flashlight = (TextView) rootView.findViewById(ViewIds.flashlight);
        flashlight.setOnTouchListener(new TouchHighlightListener());
        flashlight.setOnClickListener(this::onFlashlightClick);
        // Formatting with "%s" swaps the text for its plain String form, so any styled spans from
        // the resource are dropped.
        flashlight.setText(String.format("%s", flashlight.getText()));

        var strobe_light = (TextView) rootView.findViewById(ViewIds.strobe_light);
        strobe_light.setOnTouchListener(new TouchHighlightListener());
        strobe_light.setOnClickListener(this::onStrobeClick);
        strobe_light.setText(String.format("%s", strobe_light.getText()));

        var compass = (TextView) rootView.findViewById(ViewIds.compass);
        compass.setOnTouchListener(new TouchHighlightListener());
        compass.setOnClickListener(this::onCompassClick);
        // AndroidX only allows registerForActivityResult before the fragment reaches STARTED;
        // onViewCreated runs before onStart, so registering here is allowed. The click listeners
        // above use these launchers, so a tap that came before this point would find them null.
        call911Permission = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), result -> dial911(result));
        call8888Permission = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), result -> dial8888(result));
        flashlightPermission = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), result -> showFlashlightPage(result));
        strobePermission = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), result -> showStrobePage(result));
        locationPermission = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), result -> showCompassPage(result));
    }

    private void dial911(Boolean granted) {
        if (!granted) {
            return;
        }
        // ACTION_CALL places the call without a dialer confirmation, which is why it waits for the
        // CALL_PHONE grant.
        var intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:911"));
        // When no activity can handle the call intent, the toast is shown instead of starting it.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showLongToast(this, getResources().getString(StringIds2.not_supported), 1);
        }
    }

    private void dial8888(Boolean granted) {
        if (!granted) {
            return;
        }
        var intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:8888"));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showLongToast(this, getResources().getString(StringIds2.not_supported), 1);
        }
    }

    /**
     * Each launcher is bound in onViewCreated to one callback, and the matching click handler
     * launches it with a single permission string.
     */
    private ActivityResultLauncher<String> call911Permission;
    private ActivityResultLauncher<String> call8888Permission;
    private ActivityResultLauncher<String> flashlightPermission;
    private ActivityResultLauncher<String> strobePermission;
    private ActivityResultLauncher<String> locationPermission;
}
