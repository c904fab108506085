package app.ixvador;

import org.evdavan.phivolcs.lib.R;

/**
 * Landslide hazard map: the layers listed under links "hazard_map" > "landslide" are WMS layers
 * overlaid like the storm surge zones, with the landslide legend.
 */
public class LandslideFragment extends StormSurgeFragment {
    @Override
    protected String getHazardMapKey() {
        return "landslide";
    }

    @Override
    protected int getLegendResource() {
        return R.drawable.landslide_legend;
    }
}
