/*
 * Drives the camera flash as either a steady torch or a strobe through the legacy Camera API, with
 * the seek bar choosing the strobe timing. The camera is opened on a background task when the view
 * is created. The switch stays disabled until both the camera and its parameters are ready. Each
 * torch change goes through a TorchTask, which stops any running strobe thread, starts a new one
 * when the rate is nonzero and sets the flash mode. strobeOn records the user's choice; pause only
 * switches the hardware off, so onResume can switch it back on.
 */
package app.utilities;

import app.tasks.BackgroundTask;

public class StrobeFragment extends app.fragments.BaseFragment implements events.EventListener {

    private android.hardware.Camera camera;
    /**
     * Parameters read when the camera opened; every steady torch change reuses them, and the
     * strobe thread sets their flash mode to off.
     */
    private android.hardware.Camera.Parameters torchParameters;
    private StrobeFragment.StrobeRunnable strobeRunnable;
    /**
     * Latest seek bar progress; 0 means a steady torch, and any other value runs the strobe
     * thread.
     */
    private int strobeRate;
    private Thread strobeThread;
    private boolean strobeOn;
    private java.util.concurrent.Future torchFuture;
    private java.util.concurrent.Future openFuture;
    private OpenCameraTask openTask;
    private TorchTask torchTask;

    @Override
    public void onInterrupt() {
        stopStrobe();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(app.resources.LayoutIds.strobe_light, viewGroup, false);
        rootView = inflate;
        return inflate;
    }

    public StrobeFragment() {
    }

    private void openCamera() {
        // Opens again only when the camera is missing or its parameters were never read.
        if (camera != null) {
            if (torchParameters == null) {
            } else {
                return;
            }
        }
        ((android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.switch_button)).setEnabled(false);
        if (openTask != null && openTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(openFuture, openTask);
        }
        openTask = new OpenCameraTask(this);
        openFuture = getTaskRunner().submit(openTask);
    }

    private void toggleStrobe(android.widget.ImageView imageView, android.view.View view) {
        if (strobeOn) {
            strobeOn = false;
        } else {
            strobeOn = true;
        }
        imageView.setImageResource((strobeOn ? org.evdavan.phivolcs.lib.R.drawable.flashlight_on : org.evdavan.phivolcs.lib.R.drawable.flashlight_off));
        // Does nothing until the camera is open, so a toggle before then changes only the flag and
        // the icon.
        applyTorch(strobeOn);
    }

    private void stopStrobe() {
        // When detached, the camera is released outright; when attached, only the light goes off
        // and strobeOn is kept for onResume.
        if (!isAdded()) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } else if (strobeOn) {
            applyTorch(false);
        }
    }

    @Override
    public void onDestroy() {
        events.EventBus.getInstance().unregister(this);
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopStrobe();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (strobeOn) {
            applyTorch(true);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        events.EventBus.getInstance().register(this);
        android.widget.ImageView imageView = (android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.switch_button);
        imageView.setImageResource(org.evdavan.phivolcs.lib.R.drawable.flashlight_off);
        imageView.setOnClickListener(clicked -> toggleStrobe(imageView, clicked));
        android.widget.SeekBar seekBar = rootView.findViewById(app.resources.ViewIds.seekBar);
        seekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Applied at once while on, so dragging restarts the strobe with the new timing,
                // or switches to a steady torch at 0.
                strobeRate = progress;
                if (strobeOn) {
                    applyTorch(true);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }
        });
        // Disables the switch until the background open finishes.
        openCamera();
    }

    private void startStrobeThread() {
        strobeRunnable = new StrobeRunnable();
        // The rate is copied once, so a later change needs a new thread, which TorchTask starts.
        strobeRunnable.onDuration = strobeRate;
        strobeThread = new Thread(strobeRunnable);
        strobeThread.start();
    }


    private void applyTorch(boolean torchOn) {
        if (camera == null) {
            return;
        }
        if (torchParameters == null) {
            return;
        }
        // A still-running earlier request is cancelled so the newest state is the one applied.
        if (torchTask != null && torchTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(torchFuture, torchTask);
        }
        torchTask = new TorchTask(this, torchOn);
        torchFuture = getTaskRunner().submit(torchTask);
    }

    // Toggles the flash on and off within a 100 ms cycle until stopRequested is set
    private class StrobeRunnable implements Runnable {
        /**
         * The torch phase lasts 100 - onDuration ms and the off phase onDuration ms; e.g. 30 gives
         * 70 ms lit and 30 ms dark. These phase lengths hold only for values from 0 to 100.
         */
        int onDuration;
        /**
         * Volatile because TorchTask sets it from another thread while the loop reads it once per
         * cycle.
         */
        volatile boolean stopRequested = false;
        StrobeRunnable() {
        }

        @Override
        public void run() {
            try {
                // A fresh copy serves the lit phase, while the shared torchParameters object is
                // set to off for the dark phase.
                android.hardware.Camera.Parameters parameters = camera.getParameters();
                android.hardware.Camera.Parameters parameters2 = torchParameters;
                parameters.setFlashMode("torch");
                parameters2.setFlashMode("off");
                while (!stopRequested) {
                    camera.setParameters(parameters);
                    camera.startPreview();
                    Thread.sleep((long)(100 - onDuration));
                    camera.setParameters(parameters2);
                    camera.startPreview();
                    Thread.sleep((long)onDuration);
                }
            } catch (Exception e) {
                app.util.Logs.logError(getClass().getSimpleName(), e);
            }
        }
    }

    private static class OpenCameraTask extends BackgroundTask {

        private final java.lang.ref.WeakReference activityRef;

        OpenCameraTask(StrobeFragment strobeFragment) {
            activityRef = new java.lang.ref.WeakReference(strobeFragment);
        }

        @Override
        protected java.lang.Object doInBackground() {
            StrobeFragment strobeFragment = (StrobeFragment) activityRef.get();
            if (strobeFragment == null) {
                return null;
            }
            try {
                // Runs off the UI thread; a failure is logged and leaves camera or torchParameters
                // null, which keeps the switch disabled.
                strobeFragment.camera = android.hardware.Camera.open();
                strobeFragment.torchParameters = strobeFragment.camera.getParameters();
            } catch (Exception e) {
                app.util.Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(java.lang.Object obj) {
            StrobeFragment strobeFragment = (StrobeFragment) activityRef.get();
            if (strobeFragment != null) {
                // Only a fully opened camera enables the switch and hides the init view.
                if (strobeFragment.camera != null && strobeFragment.torchParameters != null) {
                    ((android.widget.ImageView) strobeFragment.rootView.findViewById(app.resources.ViewIds.switch_button)).setEnabled(true);
                    strobeFragment.rootView.findViewById(app.resources.ViewIds.init).setVisibility(android.view.View.INVISIBLE);
                }
            }
        }
    }

    private static class TorchTask extends BackgroundTask {

        private final java.lang.ref.WeakReference activityRef;
        private final boolean torchOn;

        TorchTask(StrobeFragment strobeFragment, boolean torchOn) {
            activityRef = new java.lang.ref.WeakReference(strobeFragment);
            this.torchOn = torchOn;
        }

        @Override
        protected java.lang.Object doInBackground() {
            StrobeFragment strobeFragment = (StrobeFragment) activityRef.get();
            if (strobeFragment == null) {
                return null;
            }
            try {
                if (torchOn) {
                    // The old strobe thread is only signalled, not joined, so it can finish its
                    // current cycle while the new one starts.
                    if (strobeFragment.strobeRunnable != null) {
                        strobeFragment.strobeRunnable.stopRequested = true;
                    }
                    if (strobeFragment.strobeThread != null) {
                        strobeFragment.strobeThread = null;
                    }
                    // A rate of 0 leaves no strobe thread running, which gives a steady torch.
                    if (strobeFragment.strobeRate != 0) {
                        strobeFragment.startStrobeThread();
                    }
                    if (strobeFragment.camera == null) {
                        return null;
                    }
                    // With a nonzero rate the steady torch is also set while the new strobe thread
                    // starts its cycle.
                    strobeFragment.torchParameters.setFlashMode("torch");
                    strobeFragment.camera.setParameters(strobeFragment.torchParameters);
                    strobeFragment.camera.startPreview();
                } else {
                    // Turning off stops the strobe through its flag, then sets the flash mode to
                    // off and stops the preview.
                    if (strobeFragment.strobeThread != null) {
                        strobeFragment.strobeRunnable.stopRequested = true;
                        strobeFragment.strobeThread = null;
                    }
                    if (strobeFragment.camera == null) {
                        return null;
                    }
                    strobeFragment.torchParameters.setFlashMode("off");
                    strobeFragment.camera.setParameters(strobeFragment.torchParameters);
                    strobeFragment.camera.stopPreview();
                }
                return null;
            } catch (Exception e) {
                app.util.Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }
    }
}
