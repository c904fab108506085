package app.ixvador;

/**
 * Flood hazard map: the zones listed under links "hazard_map" > "flood_hazard" are WMS layers
 * overlaid like the storm surge zones, with the flood legend.
 */
public class FloodHazardFragment extends StormSurgeFragment {
    @Override
    protected String getHazardMapKey() {
        return "flood_hazard";
    }
}
