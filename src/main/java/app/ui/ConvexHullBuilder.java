package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Convex hull of a set of points by Graham scan. build() returns the hull vertices
 * counterclockwise, starting from the lowest point (smallest y, then smallest x). Points inside the
 * hull and repeated points are left out. Points all on one line give their two end points.
 */
public class ConvexHullBuilder {
    private final List<GeoPoint> points;

    public ConvexHullBuilder(List<GeoPoint> points) {
        this.points = points;
    }

    @SuppressWarnings("unchecked")
    public List<GeoPoint> build() {
        ArrayList<GeoPoint> hull = new ArrayList<>();
        int n = points.size();
        if (n == 0) {
            return hull;
        }

        GeoPoint[] sorted = points.toArray(new GeoPoint[0]);
        // The lowest point goes first; the others are ordered by polar angle around it.
        Arrays.sort(sorted);
        Arrays.sort(sorted, 1, n, sorted[0].polarAngleComparator());

        hull.add(sorted[0]);

        // first point that differs from the lowest one
        int k1 = 1;
        while (k1 < n && sorted[0].equals(sorted[k1])) {
            k1++;
        }
        if (k1 == n) {
            return hull;
        }

        // first point not on the line through the lowest point and sorted[k1]
        int k2 = k1 + 1;
        while (k2 < n && GeoPoint.orientation(sorted[0], sorted[k1], sorted[k2]) == 0) {
            k2++;
        }
        // Of the collinear points at the start, the farthest one is kept.
        hull.add(sorted[k2 - 1]);

        for (int i = k2; i < n; i++) {
            GeoPoint top = hull.remove(hull.size() - 1);
            while (!hull.isEmpty()
                    && GeoPoint.orientation(hull.get(hull.size() - 1), top, sorted[i]) <= 0) {
                top = hull.remove(hull.size() - 1);
            }
            hull.add(top);
            hull.add(sorted[i]);
        }

        return hull;
    }
}
