/*
 * Stand-in for the maps kit's map (not served here; there is no renderer): records everything the
 * app gives it so a run or test can read it back - markers, polylines, polygons, circles, ground
 * overlays, tile overlays, GeoJSON and KML layers added, the camera (moveCamera/animateCamera keep
 * the last update and work out target and zoom), map type, padding, UI settings and the listeners.
 * clear() empties the lists. The perform* methods let a test act as the user: click a marker or an
 * info window, let the camera settle, finish loading. After each camera move the camera idle
 * listener is called on the next main-loop turn, as a map does once the camera stops.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonLayer;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.kml.KmlLayer;

import java.util.ArrayList;
import java.util.List;

public class MapClient {

    /** Pixel size used for the camera math while the map view has no size yet. */
    static final int DEFAULT_SIZE = 256;

    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<GeoJsonLayer> geoJsonLayers = new ArrayList<>();
    private final List<KmlLayer> kmlLayers = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f);
    private CameraUpdate lastCameraUpdate;
    private int mapType = 1;
    private int[] padding = new int[4];

    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    private Marker infoWindowMarker;
    private View infoWindowView;

    /**
     * @param view the map's view (its size drives the camera math), or null.
     */
    public MapClient(View view) {
        this.view = view;
    }

    public Marker addMarker(Marker.Options options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(Polyline.Options options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(Polygon.Options options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(Circle.Options options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlay.Options options) {
        GroundOverlay overlay = new GroundOverlay(this, options);
        groundOverlays.add(overlay);
        return overlay;
    }

    public TileOverlay addTileOverlay(TileOverlay.Options options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Removes every marker, shape, overlay and layer. */
    public void clear() {
        infoWindowMarker = null;
        infoWindowView = null;
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        groundOverlays.clear();
        tileOverlays.clear();
        geoJsonLayers.clear();
        kmlLayers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        lastCameraUpdate = update;
        cameraPosition = apply(update);
        mainHandler.post(this::performCameraIdle);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The update given to the last moveCamera or animateCamera, null before any. */
    public CameraUpdate getLastCameraUpdate() {
        return lastCameraUpdate;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, width(), height());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    /** left, top, right, bottom as given to setPadding. */
    public int[] getPadding() {
        return padding;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return onInfoWindowClickListener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public OnCameraIdleListener getOnCameraIdleListener() {
        return onCameraIdleListener;
    }

    /** The map here is always loaded, so the callback runs on the next main-loop turn. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        mainHandler.post(this::performMapLoaded);
    }

    /** Draws the map's view into a bitmap of its size and hands it to the callback. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
        if (view != null) {
            view.draw(new Canvas(bitmap));
        }
        callback.onSnapshotReady(bitmap);
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public List<GroundOverlay> getGroundOverlays() {
        return groundOverlays;
    }

    public List<TileOverlay> getTileOverlays() {
        return tileOverlays;
    }

    public List<GeoJsonLayer> getGeoJsonLayers() {
        return geoJsonLayers;
    }

    public List<KmlLayer> getKmlLayers() {
        return kmlLayers;
    }

    /** The marker whose info window is shown, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** The view the InfoWindowAdapter gave for the shown window (null for the default window). */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    /**
     * A tap on the marker: the marker click listener runs; unless it returns true, the marker's
     * info window is shown.
     */
    public void performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
    }

    /** A tap on the marker's info window. */
    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** The camera has stopped moving. */
    public void performCameraIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    /** The map has finished loading. */
    public void performMapLoaded() {
        if (onMapLoadedCallback != null) {
            onMapLoadedCallback.onMapLoaded();
        }
    }

    void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // Without a view of its own, a window is shown only for a marker with a title.
        if (window != null || marker.getTitle() != null) {
            infoWindowMarker = marker;
            infoWindowView = window;
        }
    }

    void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    private int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_SIZE;
    }

    private int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_SIZE;
    }

    private CameraPosition apply(CameraUpdate update) {
        LatLng target = cameraPosition.getTarget();
        float zoom = cameraPosition.getZoom();
        LatLngBounds bounds = update.getBounds();
        if (bounds != null) {
            int w = update.getWidth() > 0 ? update.getWidth() : width();
            int h = update.getHeight() > 0 ? update.getHeight() : height();
            double usableW = Math.max(1, w - 2 * update.getPadding());
            double usableH = Math.max(1, h - 2 * update.getPadding());
            LatLng sw = bounds.getSouthwest();
            LatLng ne = bounds.getNortheast();
            double lngShare = (ne.getLongitude() - sw.getLongitude()) / 360d;
            double latShare = (mercatorY(ne.getLatitude()) - mercatorY(sw.getLatitude())) / (2 * Math.PI);
            double zoomW = lngShare > 0 ? log2(usableW / 256d / lngShare) : MAX_ZOOM;
            double zoomH = latShare > 0 ? log2(usableH / 256d / latShare) : MAX_ZOOM;
            zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomW, zoomH)));
            target = new LatLng(latitudeOf((mercatorY(sw.getLatitude()) + mercatorY(ne.getLatitude())) / 2d),
                    (sw.getLongitude() + ne.getLongitude()) / 2d);
        }
        if (update.getTarget() != null) {
            target = update.getTarget();
        }
        if (update.getZoom() != null) {
            zoom = Math.max(0, Math.min(MAX_ZOOM, update.getZoom()));
        }
        return new CameraPosition(target, zoom);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(mercatorY)));
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {

        void onSnapshotReady(Bitmap bitmap);
    }
}
