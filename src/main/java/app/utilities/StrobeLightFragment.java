/*
 * Drives the camera flash LED as a steady torch or a blinking strobe, with a seek bar that sets
 * the blink rate. CameraInitTask looks up the CameraManager and first camera ID off the main
 * thread, then enables the switch button. Every on/off request goes through setTorch, which
 * submits a TorchToggleTask. On "on", that task stops and joins any TorchBlinker thread, starts a
 * new one unless the rate is 0, then turns the torch on. The torchOn flag outlives onPause, so
 * onResume can re-apply it.
 */
package app.utilities;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.fragments.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.util.Logs;

import app.tasks.BackgroundTask;

import events.EventBus;
import events.EventListener;

public class StrobeLightFragment extends BaseFragment implements EventListener {

    /**
     * Filled by CameraInitTask on a worker thread; while it is null, setTorch does nothing and the
     * switch button stays disabled.
     */
    private CameraManager cameraManager;
    private String cameraId;
    /**
     * The state the user asked for, not the hardware state; onPause turns the LED off but leaves
     * this true so onResume turns it back on.
     */
    private boolean torchOn;
    /**
     * A value of 0 means a steady torch with no blinker; any other value is copied into
     * TorchBlinker.rate. The seek bar listener overwrites it.
     */
    private int frequency = 500;

    /**
     * The latest task and Future of each kind are kept so that a newer request can cancel one
     * still running.
     */
    private CameraInitTask initTask;
    private TorchToggleTask toggleTask;
    private Future initFuture;
    private Future toggleFuture;
    /**
     * Read and written from both the main thread and TorchToggleTask's worker thread.
     */
    private TorchBlinker blinker;
    private Thread blinkThread;

    /**
     * Runs once per camera lookup: it returns at once when a manager is already known, and it
     * disables the switch until CameraInitTask.onPostExecute re-enables it.
     */
    private void initCamera() {
        if (cameraManager != null) {
            return;
        }
        var switchButton = (ImageView) rootView.findViewById(ViewIds.switch_button);
        switchButton.setEnabled(false);
        if (initTask != null && initTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(initFuture, initTask);
        }
        initTask = new CameraInitTask(this);
        initFuture = getTaskRunner().submit(initTask);
    }

    private void onTorchButtonClick(ImageView switchButton, View theView) {
        // Flipping the flag before setTorch means a request made before the camera is ready is
        // only stored, and onResume re-applies it later.
        torchOn = !torchOn;
        switchButton.setImageResource(torchOn ? R.drawable.flashlight_on : R.drawable.flashlight_off);
        setTorch(torchOn);
    }

    private void turnOffTorch() {
        if (isAdded()) {
            // The off request is only sent when the torch is meant to be on, so a pause with the
            // torch already off submits no task.
            if (torchOn) {
                setTorch(false);
            }
        } else if (cameraManager != null) {
            // Once detached, the manager is dropped so later setTorch calls do nothing and
            // initCamera will look it up again.
            cameraManager = null;
        }
    }

    /**
     * TorchToggleTask flags the old blinker as stopped and joins it before calling this.
     */
    private void startBlinking() {
        blinker = new TorchBlinker();
        // The rate is copied once, so a new seek bar value takes effect only through a fresh
        // blinker started by another setTorch(true).
        blinker.rate = frequency;
        blinkThread = new Thread(blinker);
        blinkThread.start();
    }

    private void setTorch(boolean turnOn) {
        if (cameraManager == null) {
            return;
        }
        // Only the newest request is wanted, so a toggle task still running is cancelled before
        // the next one is submitted.
        if (toggleTask != null && toggleTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(toggleFuture, toggleTask);
        }
        toggleTask = new TorchToggleTask(this, turnOn);
        toggleFuture = getTaskRunner().submit(toggleTask);
    }

    @Override
    public void onInterrupt() {
        turnOffTorch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.strobe_light, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onViewCreated, so this fragment stops receiving
        // onInterrupt once destroyed.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        turnOffTorch();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restores the torch after onPause; with a non-zero rate this also starts a new blinker.
        if (torchOn) {
            setTorch(true);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getInstance().register(this);
        var switchButton = (ImageView) rootView.findViewById(ViewIds.switch_button);
        switchButton.setImageResource(R.drawable.flashlight_off);
        switchButton.setOnClickListener(v -> onTorchButtonClick(switchButton, v));
        var seekBar = (SeekBar) rootView.findViewById(ViewIds.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int rate, boolean ft) {
                // While the torch is on, each move restarts it through setTorch(true), which
                // replaces the running blinker with one using the new rate.
                frequency = rate;
                if (torchOn) {
                    setTorch(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Gives the listener a starting value; the field's initial 500 stays in use only until the
        // seek bar reports a progress.
        seekBar.setProgress(1);
        initCamera();
    }

    private static class CameraInitTask extends BackgroundTask {

        /**
         * A weak reference, so a pending task does not keep a destroyed fragment alive; each step
         * re-checks for null.
         */
        private final WeakReference<StrobeLightFragment> fragment;

        CameraInitTask(StrobeLightFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        protected Object doInBackground() {
            var owner = this.fragment.get();
            if (owner == null || owner.getActivity() == null) {
                return null;
            }
            try {
                owner.cameraManager = (CameraManager) owner.getActivity().getSystemService(Context.CAMERA_SERVICE);
                if (owner.cameraManager != null) {
                    // Takes the first ID in the list; an empty list throws here, and the exception
                    // is logged by the catch below.
                    owner.cameraId = owner.cameraManager.getCameraIdList()[0];
                }
            } catch (Exception e) {
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object param) {
            var owner = this.fragment.get();
            if (owner == null) {
                return;
            }
            // The button is enabled and the loading label hidden only when a manager was found;
            // otherwise the screen stays disabled.
            if (owner.cameraManager != null) {
                var switchButton = (ImageView) owner.rootView.findViewById(ViewIds.switch_button);
                switchButton.setEnabled(true);
                var init = (TextView) owner.rootView.findViewById(ViewIds.init);
                init.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static class TorchToggleTask extends BackgroundTask {

        private final boolean turnOn;
        private final WeakReference<StrobeLightFragment> fragment;

        TorchToggleTask(StrobeLightFragment fragment, boolean turnOn) {
            this.fragment = new WeakReference<>(fragment);
            this.turnOn = turnOn;
        }

        @Override
        protected Object doInBackground() {
            var owner = this.fragment.get();
            if (owner == null) {
                return null;
            }
            try {
                if (turnOn) {
                    // The old blinker is flagged and waited for, so that its last "off" cannot
                    // follow the steady torch below. It exits at its next loop check.
                    if (owner.blinker != null) {
                        owner.blinker.stopped = true;
                    }
                    if (owner.blinkThread != null) {
                        owner.blinkThread.join();
                        owner.blinkThread = null;
                    }
                    // With rate 0 no blinker is started, and the call below leaves the torch
                    // steadily on.
                    if (owner.frequency != 0) {
                        owner.startBlinking();
                    }
                    // The manager may not be found yet; any old blinker has still been stopped
                    // above.
                    if (owner.cameraManager == null) {
                        return null;
                    }
                    owner.cameraManager.setTorchMode(owner.cameraId, true);
                } else {
                    // Unlike the "on" path, the thread is not joined; it exits at its loop check
                    // after finishing its current on/off cycle.
                    if (owner.blinkThread != null) {
                        owner.blinker.stopped = true;
                        owner.blinkThread = null;
                    }
                    if (owner.cameraManager == null) {
                        return null;
                    }
                    owner.cameraManager.setTorchMode(owner.cameraId, false);
                }
            } catch (Exception e) {
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            return null;
        }
    }

    /**
     * A non-static inner class, so it reads the fragment's current cameraManager and cameraId on
     * every cycle.
     */
    private class TorchBlinker implements Runnable {

        /**
         * Volatile so that a flag set on TorchToggleTask's thread is seen by this loop.
         */
        volatile boolean stopped = false;
        int rate;

        @Override
        public void run() {
            try {
                while (!stopped) {
                    cameraManager.setTorchMode(cameraId, true);
                    // Each half-cycle lasts 101 - rate milliseconds: rate 1 gives 100 ms on and
                    // 100 ms off (5 flashes a second), and rate 51 gives 50 ms each (10 a second).
                    // A rate above 101 gives a negative delay, which makes Thread.sleep throw and
                    // ends the loop through the catch.
                    Thread.sleep(101 - rate);
                    cameraManager.setTorchMode(cameraId, false);
                    Thread.sleep(101 - rate);
                }
            } catch (Exception e) {
                Logs.logError(this.getClass().getSimpleName(), e);
            }
        }
    }
}
