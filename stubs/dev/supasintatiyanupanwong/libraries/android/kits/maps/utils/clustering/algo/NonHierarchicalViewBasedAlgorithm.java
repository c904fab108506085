/*
 * Stand-in for the maps kit's maps-utils clustering (not served here): takes the items in order;
 * each item not yet clustered starts a cluster at its own position and gathers the free items within
 * 100 px of it at the zoom level. The screen size it is made with is kept.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NonHierarchicalViewBasedAlgorithm<T extends ClusterItem> extends ScreenDistanceAlgorithm<T> {

    private final int screenWidth;
    private final int screenHeight;

    public NonHierarchicalViewBasedAlgorithm(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public List<Cluster<T>> getClusters(float zoom) {
        Set<T> free = new LinkedHashSet<>(getItems());
        List<Cluster<T>> clusters = new ArrayList<>();
        for (T seed : new ArrayList<>(free)) {
            if (!free.contains(seed)) continue;
            double[] center = pixels(seed.getPosition(), zoom);
            StaticCluster<T> cluster = new StaticCluster<>(seed.getPosition());
            for (T item : new ArrayList<>(free)) {
                double[] px = pixels(item.getPosition(), zoom);
                if (Math.hypot(px[0] - center[0], px[1] - center[1]) <= CLUSTER_PX) {
                    cluster.add(item);
                    free.remove(item);
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }
}
