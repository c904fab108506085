/*
 * Shows forecast heatmaps as tile overlays on a map, with a legend drawn on top of the map view.
 * initData reads the "heatmap" JSON from FragmentUtils.getLinks() into forecastMaps and
 * legendsByUser. The options-menu spinner lists forecastMaps, and picking an entry clears the map
 * and the legend views before calling addTileOverlay. addTileOverlay fills in the tile URL, adds
 * the overlay and looks up a legend, which addLegend builds from buildColorBar and buildLabelRow.
 * A temperature-unit listener, registered for the life of the view, rebuilds the overlay through
 * refreshOverlay because both the tile lid and the unit legend depend on the saved unit.
 */
package app.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cg.ForecastMap;
import cg.LegendGroup;
import cg.LegendItem;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.TileOverlay;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import services.RemoteConfigHelper;

import app.util.ColorUtils;
import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.TemplateTileProvider;

import events.TemperatureUnitChangeNotifier;

import app.model2.TaggedRecord;

public class HeatmapFragment extends BaseMapFragment implements ClickableSameItemSpinner.OnItemSelectedListener, TemperatureUnitChangeNotifier.Listener {
    /**
     * Filled by initData and handed directly to the spinner's ArrayAdapter, so its order is the
     * order in the menu.
     */
    private ArrayList forecastMaps;
    /**
     * The spinner's current item, kept so refreshOverlay can redraw it after a unit change;
     * addLegend reads its name for the title.
     */
    private ForecastMap selectedMap;

    // LinkedHashMap<user, LegendGroup>
    private LinkedHashMap legendsByUser;

    /**
     * Appends one vertical block to mapView: a color bar, a label row and, when the group has
     * labels, a title reading "name (code)". For a group whose mode is "choose", only the item
     * whose code matches the saved unit ("C" or "F") contributes. Every other group concatenates
     * the colors and labels of all its items in insertion order.
     */
    private void addLegend(cg.LegendGroup legendGroup) {
        if (legendGroup == null)
            return;

        LinearLayout layout = new LinearLayout(requireContext());

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        ArrayList<String> colors = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        Iterator keys = legendGroup.getItems().keySet().iterator();
        boolean isUnitGroup = false;
        String headerText = "";

        // A plain loop over the item keys; continue skips null items and, in "choose" mode, items
        // for the other unit.
        do {
            if (!keys.hasNext())
                break;

            String key = (String) keys.next();
            LegendItem item = legendGroup.getItems().get(key);

            if (item == null)
                continue;

            // Set before the unit filter, so headerText ends up as the code of the last non-null
            // item. For example, with items C then F and Celsius saved, it holds "F" here, and the
            // block at 119 corrects it.
            headerText = item.getCode();

            if (legendGroup.getMode().equals("choose")) {
                // Any saved value other than the localized Celsius string counts as Fahrenheit.
                String savedUnit = PreferenceUtils.getString(requireActivity(),
                        "settings_weather_temp_unit", getString(StringIds2.celsius));
                String selectedUnit = savedUnit.equals(getString(StringIds2.celsius))
                        ? "C" : "F";

                isUnitGroup = true;

                if (!selectedUnit.equals(item.getCode()))
                    continue;
            }

            colors.addAll(item.getColors());
            labels.addAll(item.getLabels());
        } while (true);

        layout.addView(buildColorBar(colors, legendGroup.isGradient()));
        layout.addView(buildLabelRow(labels));

        // initData sets hasLabels when any item in the group came with an explicit "labels" array.
        if (legendGroup.hasLabels()) {
            if (isUnitGroup) {
                String savedUnit = PreferenceUtils.getString(requireActivity(),
                        "settings_weather_temp_unit", getString(StringIds2.celsius));
                String selectedUnit = savedUnit.equals(getString(StringIds2.celsius))
                        ? "C" : "F";
                // Resets the header to the code of the selected unit's item; if no item has that
                // key, the value from the loop stays.
                cg.LegendItem item = legendGroup.getItems().get(selectedUnit);

                headerText = item != null ? item.getCode() : headerText;
            }

            TextView mapTitle = new TextView(requireActivity());

            mapTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            mapTitle.setBackgroundColor(ContextCompat.getColor(requireActivity(),
                    ColorRes.glass));
            mapTitle.setGravity(Gravity.CENTER);
            mapTitle.setTextColor(Color.WHITE);
            mapTitle.setPadding(0, DisplayMetricsUtils.dpToPx(requireContext(), 1),
                    0, DisplayMetricsUtils.dpToPx(requireContext(), 3));
            // Both callers hand selectedMap to addTileOverlay, so it is non-null by the time a
            // legend is built.
            mapTitle.setText(MessageFormat.format("{0} ({1})", selectedMap.getName(), headerText));

            layout.addView(mapTitle);
        }

        ((ViewGroup) mapView).addView(layout);
    }

    /**
     * Returns one horizontal strip whose weightSum equals the number of colors. With a gradient it
     * holds a single ImageView painted with a left-to-right GradientDrawable across all the
     * colors. Otherwise it holds one ImageView per color; each has weight 1 and width
     * MATCH_PARENT, so n of them split the width into equal parts.
     */
    private View buildColorBar(ArrayList infoColors, boolean needApplyGradient) {
        LinearLayout layout = new LinearLayout(requireActivity());

        layout.setWeightSum(infoColors.size());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The height is getBlue() of the screen info divided by DENSITY_DEFAULT (160) and
        // multiplied by 10; a value of 320 gives 320 / 160 * 10 = 20 pixels.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (DisplayMetricsUtils.getScreenInfo(requireActivity(),
                        new DisplayMetrics()).getBlue() / (float) DisplayMetrics.DENSITY_DEFAULT * 10), 1));

        // One params object is shared by every child view added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        if (needApplyGradient) {
            int[] colors = new int[infoColors.size()];

            // Each hex string is converted to a color int by ColorUtils, in the same order as the
            // legend colors.
            for (int i = 0; i < infoColors.size(); i++)
                colors[i] = ColorUtils.parseColorHex((String) infoColors.get(i));

            GradientDrawable gradientDrawable = new GradientDrawable();

            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setColors(colors);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

            ImageView image = new ImageView(requireActivity());

            image.setLayoutParams(params);
            image.setBackground(gradientDrawable);
            layout.addView(image);
        } else {
            Iterator colorIterator = infoColors.iterator();

            while (colorIterator.hasNext()) {
                String colorHex = (String) colorIterator.next();
                ImageView image = new ImageView(requireActivity());

                image.setLayoutParams(params);
                image.setBackgroundColor(ColorUtils.parseColorHex(colorHex));
                layout.addView(image);
            }
        }

        return layout;
    }

    /**
     * Adds one equally weighted TextView cell per label. Up to 10 labels are all shown at 12sp.
     * Above 10, the text drops to 10sp and only even-indexed labels keep their text; for example,
     * 12 labels show indices 0, 2, 4, 6, 8 and 10. Odd cells stay as empty TextViews so every
     * label keeps its slot.
     */
    private View buildLabelRow(ArrayList infoLabels) {
        LinearLayout layout = new LinearLayout(requireActivity());

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);

        boolean needDisplayAllLabels = infoLabels.size() <= 10;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        int index = 0;
        Iterator labelIterator = infoLabels.iterator();

        while (labelIterator.hasNext()) {
            String label = (String) labelIterator.next();
            TextView text = new TextView(requireActivity());

            text.setTextSize(needDisplayAllLabels ? 12 : 10);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(ContextCompat.getColor(requireActivity(),
                    ColorRes.glass));
            text.setLayoutParams(params);
            text.setText(needDisplayAllLabels ? label : index % 2 == 0 ? label : "");
            layout.addView(text);
            ++index;
        }

        // The weight sum is set after the loop, once it can match the number of cells added.
        layout.setWeightSum(layout.getChildCount());
        return layout;
    }

    /**
     * Rebuilds tiles and legend for the current selection. No overlay is added while selectedMap
     * is null or the "none" entry.
     */
    private void refreshOverlay() {
        if (map != null)
            map.clear();

        // Reached through onDataChanged; addTileOverlay reads the unit preference again, so the
        // lid and the legend follow the new unit.
        clearLegends();
        if ((selectedMap != null) && !selectedMap.getCode().equals("none"))
            addTileOverlay(selectedMap);
    }

    private void clearLegends() {
        ViewGroup container = (ViewGroup) mapView;

        // Walks backward so removing a child by index does not shift children not yet visited.
        // Every LinearLayout child of mapView is removed, which includes the blocks addLegend
        // appends.
        for (int childCount = container.getChildCount() - 1; childCount >= 0; --childCount) {
            View view = container.getChildAt(childCount);

            if (view instanceof LinearLayout)
                container.removeViewAt(childCount);
        }
    }

    /**
     * Tiles come first, then the legend; a map without a matching legend entry gets tiles only.
     */
    private void addTileOverlay(ForecastMap forecastMap) {
        if (forecastMap == null)
            return;

        String lid = forecastMap.getLid();

        // The alternate lid is used only when it is non-empty and the saved unit is not Celsius.
        if ((TextUtils2.toSafeString(forecastMap.getAlternateLid()).length() > 0) &&
                !PreferenceUtils.getString(requireActivity(),
                        "settings_weather_temp_unit",
                        getString(StringIds2.celsius)).equals(getString(StringIds2.celsius))) {
            lid = forecastMap.getAlternateLid();
        }

        // Every ForecastMap shares one URL template. {lid} becomes the chosen lid, {t} the current
        // time in epoch seconds, and {token} the remote-config value "heatmap_token". Because of
        // {t}, calls made a second or more apart produce different URLs. Tiles are 512 by 512.
        TemplateTileProvider tileProvider = new TemplateTileProvider(512, 512,
                forecastMap.getRecord().getSymbol().replace("{lid}", lid)
                        .replace("{t}",
                                String.valueOf(new Date().getTime() / 1000))
                        .replace("{token}", RemoteConfigHelper.getString(
                                "heatmap_token")));
        // A transparency of 0.5 draws the heatmap half transparent over the base map.
        TileOverlay.Options tileOverlayOptions = MapKit.newTileOverlayOptions()
                .transparency(.5f)
                .tileProvider(tileProvider);

        map.addTileOverlay(tileOverlayOptions);

        if (legendsByUser.size() == 0)
            return;

        String legendKey;

        // The legend key does not depend on the unit: it is the alternate code when that is
        // non-empty, and the primary code otherwise. Unit-specific legends are handled by the
        // "choose" mode in addLegend.
        if (TextUtils2.toSafeString(forecastMap.getAlternateCode()).length() > 0)
            legendKey = forecastMap.getAlternateCode();
        else
            legendKey = forecastMap.getCode();

        if (legendsByUser.containsKey(legendKey)) {
            LegendGroup legendGroup = (LegendGroup) legendsByUser.get(legendKey);

            addLegend(legendGroup);
        }
    }

    /**
     * Expects "heatmap.request.url", plus "heatmap.maps" and "heatmap.legends" arrays. Any missing
     * key or parse error is logged and stops parsing, keeping whatever entries were already added.
     * Without an activity it returns before creating the collections.
     */
    @Override
    protected void initData() {
        if (getActivity() == null)
            return;

        try {
            // Fresh collections each call, so running it again rebuilds everything from scratch
            // rather than appending.
            forecastMaps = new ArrayList();
            legendsByUser = new LinkedHashMap();

            JSONObject heatmap = new JSONObject(FragmentUtils.getLinks()).getJSONObject("heatmap");
            JSONObject request = heatmap.getJSONObject("request");
            // This single record holds the URL template and is shared by reference across all
            // maps.
            TaggedRecord taggedRecord = new TaggedRecord();

            taggedRecord.setSymbol(request.getString("url"));

            // Forecast maps
            JSONArray forecastMaps = heatmap.getJSONArray("maps");

            // The local JSONArray shadows the field, which is why the add at 328 goes through
            // this.
            for (int index = 0; index < forecastMaps.length(); ++index) {
                JSONObject tempRequest = forecastMaps.getJSONObject(index);
                ForecastMap forecastMap = new ForecastMap();

                forecastMap.setCode(tempRequest.getString("code"));
                // The display name is looked up by ResourceUtils from the map's code.
                forecastMap.setName(ResourceUtils.getStringResource(requireActivity(), forecastMap.getCode()));
                forecastMap.setLid(tempRequest.getString("lid"));

                // "alternate" is optional; without it the alternate code and lid keep whatever
                // defaults ForecastMap gives them.
                if (tempRequest.has("alternate")) {
                    JSONObject alternate = tempRequest.getJSONObject("alternate");

                    forecastMap.setAlternateCode(alternate.getString("code"));
                    forecastMap.setAlternateLid(alternate.getString("lid"));
                }

                forecastMap.setRecord(taggedRecord);
                this.forecastMaps.add(forecastMap);
            }

            // Legends
            JSONArray legends = heatmap.getJSONArray("legends");

            for (int index = 0; index < legends.length(); ++index) {
                JSONObject legendObject = legends.getJSONObject(index);
                LegendGroup legend = new LegendGroup();

                // The "show" value becomes the group mode; addLegend gives "choose" its
                // unit-filtering behavior.
                legend.setMode(legendObject.getString("show"));
                legend.setGradient(legendObject.getBoolean("gradient"));

                // Items
                JSONArray values = legendObject.getJSONArray("data");

                for (int index2 = 0; index2 < values.length(); ++index2) {
                    JSONObject object = values.getJSONObject(index2);
                    LegendItem item = new LegendItem();

                    item.setCode(object.getString("code"));

                    JSONArray colors = object.getJSONArray("colors");

                    for (int index3 = 0; index3 < colors.length(); ++index3)
                        item.getColors().add(colors.getString(index3));

                    // An item without "labels" gets one label, resolved from its code by
                    // ResourceUtils.
                    if (object.has("labels")) {
                        legend.setHasLabels(true);

                        JSONArray labels = object.getJSONArray("labels");

                        for (int index3 = 0; index3 < labels.length(); ++index3)
                            item.getLabels().add(labels.getString(index3));
                    } else
                        item.getLabels().add(ResourceUtils.getStringResource(requireActivity(),
                                object.getString("code")));

                    // Items are keyed by code, so a repeated code in the same group replaces the
                    // earlier item.
                    legend.getItems().put(item.getCode(), item);
                }

                // Users
                JSONArray users = legendObject.getJSONArray("users");

                // The same LegendGroup instance is registered under each of its user codes. A code
                // listed by a later group overwrites the earlier mapping.
                for (int index2 = 0; index2 < users.length(); ++index2) {
                    legendsByUser.put(users.getString(index2), legend);
                }
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Ignored until the fragment is added and the map exists. When the network is unavailable, it
     * shows a toast and leaves selectedMap as it was.
     */
    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int spinnerSelectedItem) {
        if (!isAdded())
            return;

        // Still don't have map instance? Return
        if (map == null)
            return;

        // Still have old overlay layers loaded? remove them...
        map.clear();

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }

        clearLegends();

        // The cast holds because the spinner's adapter is built from forecastMaps in
        // onCreateOptionsMenu.
        selectedMap = (ForecastMap) spinner.getSelectedItem();

        // Uses the same condition as refreshOverlay: no tiles are added for a null selection or
        // the "none" entry.
        if ((selectedMap != null) && !selectedMap.getCode().equals("none"))
            addTileOverlay(selectedMap);
    }

    /**
     * Lets the base class finish map setup first, then resets the camera only if a map instance
     * exists.
     */
    @Override
    public void onMapsReady() {
        super.onMapsReady();

        if (map == null)
            return;

        resetCamera();
    }

    /**
     * isCelsius is not used, because addTileOverlay and addLegend read the saved preference. The
     * redraw is posted to the main looper so the map and view changes run on the main thread,
     * whichever thread the notifier calls from.
     */
    @Override
    public void onDataChanged(boolean isCelsius) {
        new Handler(Looper.getMainLooper()).post(this::refreshOverlay);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuSpinner = menu.findItem(ViewIds.menu_spinner);

        menuSpinner.setVisible(true);

        // ArrayAdapter shows each ForecastMap using its toString.
        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) menuSpinner.getActionView();

        if (spinner != null && getActivity() != null) {
            spinner.setAdapter(new ArrayAdapter(getActivity(),
                    LayoutIds.actionbar_spinner_item, forecastMaps));
            spinner.setApplySameItemMode(false);
            spinner.setOnSpinnerItemSelectedListener(this, false);
        }
    }

    /**
     * mapView is stored here because addLegend and clearLegends treat it as the ViewGroup holding
     * the legend blocks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mapView = inflater.inflate(LayoutIds.map, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, pairing with the registration in onViewCreated so
        // unit changes only arrive while the view exists.
        TemperatureUnitChangeNotifier.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TemperatureUnitChangeNotifier.getInstance().register(this);
    }
}
