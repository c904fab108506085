/*
 * Turns the device torch on and off from a single switch image through the camera2 CameraManager,
 * using the first camera id it reports. The torchOn flag records what the user chose. Pause, stop
 * and onInterrupt switch the hardware off without clearing the flag, so onResume switches the
 * torch back on. Torch calls are made only on API level M and above, and any exception they throw
 * is logged rather than rethrown.
 */
package app.utilities;

public class FlashlightFragment extends app.fragments.BaseFragment implements events.EventListener {

    private android.hardware.camera2.CameraManager cameraManager;
    private String cameraId;
    private boolean torchOn;

    @Override
    public void onInterrupt() {
        if (torchOn) {
            turnTorchOff();
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(app.resources.LayoutIds.flashlight, viewGroup, false);
        rootView = inflate;
        return inflate;
    }

    public FlashlightFragment() {
    }

    private void toggleTorch(android.widget.ImageView imageView, android.view.View view) {
        try {
            // Icon, hardware and flag change together; below API M only the icon and flag change,
            // since the torch calls do nothing there.
            if (torchOn) {
                imageView.setImageResource(org.evdavan.phivolcs.lib.R.drawable.flashlight_off);
                turnTorchOff();
                torchOn = false;
            } else {
                imageView.setImageResource(org.evdavan.phivolcs.lib.R.drawable.flashlight_on);
                turnTorchOn();
                torchOn = true;
            }
        } catch (Exception e) {
            app.util.Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void turnTorchOff() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (Exception e) {
            app.util.Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void turnTorchOn() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                cameraManager.setTorchMode(cameraId, true);
            }
        } catch (Exception e) {
            app.util.Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onDestroy() {
        events.EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (torchOn) {
            turnTorchOff();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (torchOn) {
            turnTorchOn();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (torchOn) {
            turnTorchOff();
        }
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Returns before registering for events or looking up the camera when no activity is
        // attached.
        if (getActivity() == null) {
            return;
        }
        events.EventBus.getInstance().register(this);
        rootView.findViewById(app.resources.ViewIds.init).setVisibility(android.view.View.INVISIBLE);
        // Each new view starts with the torch recorded as off.
        torchOn = false;
        android.hardware.camera2.CameraManager cameraManager = (android.hardware.camera2.CameraManager) getActivity().getSystemService("camera");
        this.cameraManager = cameraManager;
        if (cameraManager != null) {
            try {
                // An empty id list throws here and the exception is logged, leaving cameraId null.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (Exception e) {
                app.util.Logs.logError(getClass().getSimpleName(), e);
            }
        }
        android.widget.ImageView imageView = (android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.switch_button);
        imageView.setOnClickListener(clicked -> toggleTorch(imageView, clicked));
    }
}
