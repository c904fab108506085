/*
 * Hosts a map in a child fragment and gives subclasses camera, route and gesture helpers.
 * onViewCreated registers with EventBus and calls loadMapFragment, which either places
 * NoMobileServicesFragment in the map container or posts createMapFragment to add a
 * MapHostFragment and request its map asynchronously; onMapsReady then stores the MapClient in
 * map. Camera moves that throw are retried once from the map's loaded callback. onCreate registers
 * the location permission launcher, which starts LocationFinder when permission is granted.
 * onDestroyView unregisters from EventBus and onDestroy clears the map.
 */
package app.fragments;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraUpdate;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import app.core.LocationFinder;

import java.util.ArrayList;

import services.CrashReporting;

import app.util.Logs;
import app.util.MapUtils;
import app.util.PreferenceUtils;

import app.resources.ViewIds;

import app.ui.MapHostFragment;

import events.EventBus;
import events.MapTypeListener;

public class BaseMapFragment extends BaseFragment
        implements MapHostFragment.OnMapSetupListener, MapTypeListener {

    /**
     * Last positive padding passed to moveCamera; zero or negative keeps the previous value, so
     * after moveCameraWithPadding(60) a resetCamera call still pads by 60.
     */
    protected int cameraPadding = 25;

    /**
     * Null until onMapsReady; moveCamera, setGesturesEnabled and onMapTypeChanged return early
     * while it is null.
     */
    protected MapClient map;

    /**
     * Not assigned in this class; when subclasses leave it null, drawRoute skips the camera fit
     * and moveCamera returns immediately.
     */
    protected View mapView;

    private MapHostFragment mapFragment;

    /**
     * Registered in onCreate, so requestLocationPermission only works after that point.
     */
    private ActivityResultLauncher permissionLauncher;

    private void loadMapFragment() {
        // When CrashReporting.isGoogleServicesAvailable reports false, a placeholder fragment
        // fills the map container and no map client is ever created.
        if (!CrashReporting.isGoogleServicesAvailable(getContext())) {
            try {
                getChildFragmentManager().beginTransaction()
                        .replace(ViewIds.map, new NoMobileServicesFragment())
                        .commit();
                // Forces the replace to run now instead of at the next frame; failures are logged
                // and leave the container unchanged.
                getChildFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        } else {
            // The map host is created from a later main-looper message rather than inside
            // onViewCreated.
            new Handler(Looper.getMainLooper())
                    .post(this::createMapFragment);
        }
    }

    private void createMapFragment() {
        try {
            mapFragment = MapHostFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.map, mapFragment)
                    .commit();
            getChildFragmentManager().executePendingTransactions();
            // The map is requested only after the transaction has been executed, so the host
            // fragment is attached when getMapAsync runs.
            mapFragment.getMapAsync(mapFragment);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void onLocationPermissionResult(Boolean isGranted) {
        if (!isGranted) return;
        LocationFinder.getInstance().start(requireActivity());
    }

    protected void showRoute() {
        drawRoute(true);
    }

    /**
     * drawRoute(false) only fits the camera to the outline without adding the white polyline.
     */
    protected void drawRoute(boolean drawRoute) {
        // The same MapUtils outline feeds both the polyline and the bounds used for the camera.
        final ArrayList points = MapUtils.getPolygonOutline();

        if (drawRoute) {
            map.addPolyline(MapKit.newPolylineOptions()
                    .width(2)
                    .color(Color.WHITE)
                    .addAll(points)
            );
        }

        if (mapView != null) {
            LatLngBounds.Builder builder = MapKit.newLatLngBoundsBuilder();
            for (LatLng latLng : (ArrayList<LatLng>) points) {
                builder.include(MapKit.newLatLng(latLng.getLatitude(), latLng.getLongitude()));
            }
            LatLngBounds bounds = builder.build();
            CameraUpdate cameraUpdate;
            // The sized overload uses the view's measured width and height with a fixed padding of
            // 25, not cameraPadding; if it throws, the overload without a view size is used.
            try {
                cameraUpdate = MapKit.getCameraUpdateFactory()
                        .newLatLngBounds(
                                bounds,
                                mapView.getWidth(),
                                mapView.getHeight(),
                                25
                        );
            } catch (Exception e) {
                cameraUpdate = MapKit.getCameraUpdateFactory()
                        .newLatLngBounds(bounds, 25);
            }
            // If the move throws, the same update is retried once when the map reports it has
            // loaded, and a second failure is only logged.
            try {
                map.moveCamera(cameraUpdate);
            } catch (Exception e) {
                CameraUpdate finalCameraUpdate = cameraUpdate;
                map.setOnMapLoadedCallback(new MapClient.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        try {
                            map.moveCamera(finalCameraUpdate);
                        } catch (Exception e1) {
                            Logs.logError(getClass().getSimpleName(), e1);
                        }
                    }
                });
            }
        }
    }

    protected void requestLocationPermission() {
        if (!isAdded()) return;
        // The result arrives in onLocationPermissionResult through the launcher registered in
        // onCreate.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void resetCamera() {
        moveCamera(0, null);
    }

    public void moveCameraWithPadding(int padding) {
        moveCamera(padding, null);
    }

    /**
     * A null latLngBounds selects the default MapUtils.newPhilippinesBoundsUpdate framing sized to
     * the view.
     */
    public void moveCamera(int padding, LatLngBounds latLngBounds) {
        if (!isAdded() || mapView == null || map == null) return;
        if (padding > 0) {
            cameraPadding = padding;
        }
        try {
            CameraUpdate update = (latLngBounds != null)
                    ? MapUtils.newBoundsUpdate(latLngBounds, mapView.getWidth(), mapView.getHeight(), cameraPadding)
                    : MapUtils.newPhilippinesBoundsUpdate(mapView.getWidth(), mapView.getHeight(), cameraPadding);
            map.moveCamera(update);
        } catch (Exception e) {
            // The retry in the loaded callback uses MapUtils.newPhilippinesUpdate, which takes
            // only the padding, when no bounds were given.
            map.setOnMapLoadedCallback(new MapClient.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    try {
                        CameraUpdate update = (latLngBounds != null)
                                ? MapUtils.newBoundsUpdate(latLngBounds, mapView.getWidth(), mapView.getHeight(), cameraPadding)
                                : MapUtils.newPhilippinesUpdate(cameraPadding);
                        map.moveCamera(update);
                    } catch (Exception e1) {
                        Logs.logError(getClass().getSimpleName(), e1);
                    }
                }
            });
        }
    }

    protected void setGesturesEnabled(boolean enabled) {
        if (map != null) {
            map.getUiSettings().setAllGesturesEnabled(enabled);
        }
    }

    @Override
    public void onMapsReady() {
        // Reads the client from the host created in createMapFragment; it can still be null, which
        // BaseDataFragment checks.
        map = mapFragment.getMapClient();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> onLocationPermissionResult(isGranted)
        );
    }

    @Override
    public void onDestroy() {
        if (map != null) {
            // Removes overlays such as the route polyline before the fragment is destroyed.
            map.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getInstance().register(this);
        loadMapFragment();
    }

    @Override
    public void onMapTypeChanged() {
        if (map == null) return;
        // Applies the stored "map_type" preference, defaulting to 1, whenever the EventBus reports
        // a map type change.
        map.setMapType(
                PreferenceUtils.getInt(getActivity(), "map_type", 1)
        );
    }
}
