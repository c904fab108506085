package app.ixvador;

import android.view.Menu;
import android.view.MenuInflater;

import app.resources.ViewIds;

/**
 * Administrative boundaries: the layers listed under links "hazard_map" > "boundaries" are WMS
 * layers overlaid like the storm surge zones. Boundaries have no legend, so the legend image is
 * left empty and its menu item stays hidden.
 */
public class BoundariesFragment extends StormSurgeFragment {
    @Override
    protected String getHazardMapKey() {
        return "boundaries";
    }

    @Override
    protected int getLegendResource() {
        return 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.findItem(ViewIds.menu_icon1).setVisible(false);
    }
}
