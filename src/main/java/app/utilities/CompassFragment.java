package app.utilities;

public class CompassFragment extends app.fragments.BaseFragment implements android.hardware.SensorEventListener {

    private float currentRotation;
    private android.hardware.SensorManager sensorManager;

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int i) {
    }

    @Override
    public void onPause() {
        // Stops sensor updates while paused. onResume registers again.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // sensor type 3 is the orientation sensor, delay 1 is SENSOR_DELAY_GAME
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(3), 1);
        requireActivity().setRequestedOrientation(-1);
        super.onResume();
    }

    @Override
    public void onSensorChanged(android.hardware.SensorEvent sensorEvent) {
        // getString needs an attached fragment, so events arriving after detach are dropped.
        if (!isAdded()) {
            return;
        }
        float f = sensorEvent.values[0];
        // The image turns opposite to the heading so its north mark stays fixed. A heading of 90.4
        // gives -90.
        float d = -Math.round(f);
        ((android.widget.TextView) rootView.findViewById(app.resources.ViewIds.detail)).setText(app.util.ResourceUtils.fromHtmlText(getString(app.resources.StringIds2.rotation) + ": " + (int)Math.round(f) + "&deg;"));
        android.view.animation.RotateAnimation rotateAnimation = new android.view.animation.RotateAnimation(currentRotation, d, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(120L);
        // Keeps the final angle after the 120 ms animation instead of snapping back.
        rotateAnimation.setFillAfter(true);
        ((android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.compass)).startAnimation(rotateAnimation);
        // The next animation starts from this angle, so successive readings do not jump.
        currentRotation = d;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(app.resources.LayoutIds.compass, viewGroup, false);
        rootView = inflate;
        return inflate;
    }

    public CompassFragment() {
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        sensorManager = (android.hardware.SensorManager) requireActivity().getSystemService("sensor");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        if (!z && isAdded()) {
            requireActivity().setRequestedOrientation(4);
            android.hardware.SensorManager sensorManager = this.sensorManager;
            // The hint can arrive before onViewCreated sets the manager.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }
}
