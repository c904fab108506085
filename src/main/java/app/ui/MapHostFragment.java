/*
 * Hosts a map. Once onMapReady delivers the client, it applies the stored map type and UI
 * settings, keeps the client for getMapClient, and tells the parent fragment or, failing that, the
 * activity through OnMapSetupListener. The map is cleared on destroy and on low memory.
 */
package app.ui;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapFragment;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import services.CrashReporting;

import app.util.Logs;
import app.util.PreferenceUtils;

public class MapHostFragment extends MapFragment implements MapKit.OnMapReadyCallback {

  private MapClient mapClient;

  public static MapHostFragment newInstance() {
    return new MapHostFragment();
  }

  public MapClient getMapClient() {
    return mapClient;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mapClient != null) {
      mapClient.clear();
    }
    System.gc();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (mapClient != null) {
      mapClient.clear();
    }
    System.gc();
  }

  @Override
  public void onMapReady(MapClient client) {
    if (getActivity() == null) {
      return;
    }

    try {
      // The map type comes from the map_type preference, with a default of 1. The toolbar is
      // enabled only when CrashReporting.isGoogleMapsInstalled returns true. If any step throws
      // before the client is stored, the error is logged and mapClient stays as it was.
      client.setMapType(PreferenceUtils.getInt(getActivity(), "map_type", 1));
      client.getUiSettings().setZoomControlsEnabled(true);
      client.getUiSettings().setMapToolbarEnabled(CrashReporting.isGoogleMapsInstalled(requireContext()));
      client.clear();
      this.mapClient = client;

      if (getParentFragment() instanceof OnMapSetupListener) {
        ((OnMapSetupListener) getParentFragment()).onMapsReady();
      } else if (getActivity() instanceof OnMapSetupListener) {
        ((OnMapSetupListener) getActivity()).onMapsReady();
      }
    } catch (Exception e) {
      Logs.logError(this.getClass().getSimpleName(), e);
    }
  }

  public interface OnMapSetupListener {
    void onMapsReady();
  }
}
