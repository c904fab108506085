/*
 * Shows a compass by turning an image against the device heading and printing the rounded heading
 * as text. The fragment listens for orientation sensor events while resumed, and stops listening
 * on pause or when hidden. Each event starts a short rotation animation from the last stored angle
 * to the new one. The sensor manager is fetched in onViewCreated, which runs before onResume
 * registers the listener.
 */
package app.utilities;

public class CompassFragment extends app.fragments.BaseFragment implements android.hardware.SensorEventListener {

    private float currentRotation;
    private android.hardware.SensorManager sensorManager;

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int i) {
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ORIENTATION), android.hardware.SensorManager.SENSOR_DELAY_GAME);
        requireActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onResume();
    }

    @Override
    public void onSensorChanged(android.hardware.SensorEvent sensorEvent) {
        // Events can still arrive after the fragment is detached, and getString needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        float heading = sensorEvent.values[0];
        // Negated so the image turns against the heading; e.g. a heading of 90.4 gives a target of
        // -90 degrees and the text 90°.
        float targetRotation = -Math.round(heading);
        ((android.widget.TextView) rootView.findViewById(app.resources.ViewIds.detail)).setText(app.util.ResourceUtils.fromHtmlText(getString(app.resources.StringIds2.rotation) + ": " + Math.round(heading) + "&deg;"));
        android.view.animation.RotateAnimation rotateAnimation = new android.view.animation.RotateAnimation(currentRotation, targetRotation, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(120L);
        // Keeps the image at the end angle after the 120 ms animation instead of snapping back.
        rotateAnimation.setFillAfter(true);
        ((android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.compass)).startAnimation(rotateAnimation);
        // Stored so the next event animates from where this one stopped.
        currentRotation = targetRotation;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        rootView = layoutInflater.inflate(app.resources.LayoutIds.compass, viewGroup, false);
        return rootView;
    }

    public CompassFragment() {
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        sensorManager = (android.hardware.SensorManager) requireActivity().getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When hidden, orientation follows the sensor again and events stop; onResume sets
        // orientation back to unspecified.
        if (!isVisibleToUser && isAdded()) {
            requireActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }
}
