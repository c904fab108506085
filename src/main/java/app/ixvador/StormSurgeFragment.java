/*
 * Lists hazard map zones for one key under "hazard_map" in the links JSON, and on selection
 * overlays the zone's WMS tiles on the map and shows a legend image. selectedIndex remembers the
 * last spinner position, so the legend menu item can be re-enabled or kept disabled whenever the
 * menu is rebuilt or prepared. The legend item slides the legend panel in and out with a short
 * animation and is disabled while the animation runs. getHazardMapKey and getLegendResource are
 * the only hooks that change which list and drawable are used.
 */
package app.ixvador;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;

import app.fragments.BaseMapFragment;

import java.util.ArrayList;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.model2.Station;

import app.ui.WmsTileProvider;

public class StormSurgeFragment extends BaseMapFragment implements ClickableSameItemSpinner.OnItemSelectedListener {
    /**
     * Station entries in JSON order; a parse error leaves the ones added before it.
     */
    private ArrayList surgeZones;

    private MenuItem legendItem;
    /**
     * Position 0 counts as no zone: the legend item is enabled only above it, for example disabled
     * at 0 and enabled at 2.
     */
    private int selectedIndex;

    /**
     * Key of this page's zone list under "hazard_map" in the links JSON. The other hazard pages
     * use the same WMS screen with their own list and legend.
     */
    protected String getHazardMapKey() {
        return "storm_surge";
    }

    /**
     * Drawable placed in the legend image in onViewCreated.
     */
    protected int getLegendResource() {
        return R.drawable.flood_legend;
    }

    private void refreshLegendItem() {
        setItemEnabled(legendItem, selectedIndex > 0, true);
    }

    @Override
    protected void initData() {
        if (getActivity() == null)
            return;

        try {
            surgeZones = new ArrayList();

            JSONObject jsonObject = new JSONObject(FragmentUtils.getLinks());

            JSONArray jsonArray = jsonObject.getJSONObject("hazard_map").getJSONArray(getHazardMapKey());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject sourceObject = jsonArray.getJSONObject(i);

                Station station = new Station();
                station.setCode(sourceObject.getString("code"));
                // Always looked up as a string resource by code; an empty result falls back to the
                // JSON "name".
                station.setLabel(ResourceUtils.getStringResource(getActivity(), sourceObject.getString("code")));

                if (station.getLabel().length() == 0)
                    station.setLabel(sourceObject.getString("name"));

                JSONObject requestObject = sourceObject.getJSONObject("request");

                // Only the URL is read from the request object; the tiles are fetched from it
                // directly.
                station.setUrl(requestObject.getString("url"));

                surgeZones.add(station);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int position) {
        // Recorded before the attached and map checks, so a rebuilt menu reflects the choice even
        // if no overlay was drawn.
        selectedIndex = position;

        if (!isAdded() || map == null)
            return;

        map.clear();
        // Disabled first, so every early return below (no network, the "none" entry) leaves the
        // legend item disabled.
        setItemEnabled(legendItem, false, true);

        // Unlike the river basin page, no network stops here, with the map already cleared.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }

        ImageView legend = mapView.findViewById(ViewIds.legend);
        // Hidden before the selection is checked, so the "none" entry leaves no legend on screen.
        legend.setVisibility(View.GONE);

        Station surgeZone = (Station) spinner.getSelectedItem();

        if (surgeZone.getCode().equals("none"))
            return;

        legend.setVisibility(View.VISIBLE);

        setItemEnabled(legendItem, true, true);

        resetCamera();

        WmsTileProvider wmsTileProvider = new WmsTileProvider(surgeZone.getUrl(), true);

        map.addTileOverlay(MapKit.newTileOverlayOptions().tileProvider(wmsTileProvider));
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();

        if (map == null)
            return;

        resetCamera();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem spinnerItem = menu.findItem(ViewIds.menu_spinner);
        spinnerItem.setVisible(true);

        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) spinnerItem.getActionView();
        if (spinner != null && getActivity() != null) {
            spinner.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.actionbar_spinner_item, surgeZones));
            spinner.setApplySameItemMode(false);
            spinner.setOnSpinnerItemSelectedListener(this, false);
        }

        // The generic icon slot menu_icon1 serves as the legend toggle; its enabled state is
        // restored from selectedIndex because the menu can be recreated.
        legendItem = menu.findItem(ViewIds.menu_icon1);
        legendItem.setVisible(true);
        legendItem.setTitle(StringIds2.legend);
        legendItem.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.map_legend));
        setItemEnabled(legendItem, selectedIndex > 0, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mapView = inflater.inflate(LayoutIds.map, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_icon1) {
            if (mapView == null)
                return false;

            // An x above 0 means the panel sits at its shown position. Sliding out moves it to
            // minus margin minus width, e.g. a 200 px wide panel with a 10 px margin goes to x =
            // -210. An x of exactly 0 slides it in to x = margin.
            FrameLayout legendContainer = mapView.findViewById(ViewIds.legend_container);
            int margin = DisplayMetricsUtils.dpToPx(requireActivity(), 5);

            // slide the legend out of view when shown, back in otherwise
            if (legendContainer.getX() > 0)
                legendContainer.animate().x(-margin - legendContainer.getWidth()).setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The item is disabled for the 300 ms animation and re-enabled at
                                // its end, so a second tap cannot start a competing slide.
                                setItemEnabled(legendItem, true, false);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                setItemEnabled(legendItem, false, false);
                            }
                        }).start();
            else
                legendContainer.animate().x(margin).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setItemEnabled(legendItem, true, false);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        setItemEnabled(legendItem, false, false);
                    }
                }).start();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Posted to the main looper so the refresh runs after this callback returns, which keeps
        // the item state from selectedIndex.
        new Handler(Looper.getMainLooper()).post(this::refreshLegendItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The legend image is set once per view and stays hidden until a zone other than "none" is
        // selected.
        ImageView legend = mapView.findViewById(ViewIds.legend);
        legend.setImageResource(getLegendResource());
        legend.setVisibility(View.GONE);
    }
}
