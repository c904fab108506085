/*
 * Stand-in for the maps kit's map fragment (not served here; there is no renderer): an androidx
 * Fragment whose view is a plain FrameLayout. Its MapClient is made with the view; getMapAsync hands
 * that client to the callback at once when the view exists, otherwise as soon as it is created.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {

    private final List<MapKit.OnMapReadyCallback> pending = new ArrayList<>();
    private MapClient client;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        client = new MapClient(view);
        List<MapKit.OnMapReadyCallback> waiting = new ArrayList<>(pending);
        pending.clear();
        for (MapKit.OnMapReadyCallback callback : waiting) {
            callback.onMapReady(client);
        }
    }

    public void getMapAsync(MapKit.OnMapReadyCallback callback) {
        if (client != null && getView() != null) {
            callback.onMapReady(client);
        } else {
            pending.add(callback);
        }
    }
}
