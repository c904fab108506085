package geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A polygon made of rings of points (x, y). Points are added to the first ring; merge gives the
 * union of two shapes as a new shape. In a shape, the rings with an even number of rings around
 * them are outlines and the others are holes. size, valueAt and weightAt read the first ring,
 * which after a merge is the largest outline.
 */
public class PolygonShape implements SpanModel {
   /**
    * Points closer than this are one point, and a point closer than this to an edge lies on it.
    */
   private static final double EPSILON = 1e-9;

   private final ArrayList<Ring> rings = new ArrayList<>();

   private static class Ring {
      final ArrayList<Point2> points = new ArrayList<>();
      boolean hole;
      boolean selected;
   }

   /**
    * A piece of a ring edge, from a to b.
    */
   private static class Segment {
      final Point2 a;
      final Point2 b;
      final ArrayList<Point2> splits = new ArrayList<>();
      boolean used;

      Segment(Point2 a, Point2 b) {
         this.a = a;
         this.b = b;
      }
   }

   private Ring firstRing() {
      if (rings.isEmpty()) {
         rings.add(new Ring());
      }
      return rings.get(0);
   }

   @Override
   public int count() {
      return rings.size();
   }

   @Override
   public int size() {
      return rings.isEmpty() ? 0 : rings.get(0).points.size();
   }

   @Override
   public double valueAt(int index) {
      return rings.get(0).points.get(index).x;
   }

   @Override
   public double weightAt(int index) {
      return rings.get(0).points.get(index).y;
   }

   @Override
   public void setPoint(Point2 point) {
      firstRing().points.add(point);
   }

   @Override
   public void setRange(double x, double y) {
      setPoint(new Point2(x, y));
   }

   /**
    * Marks the first ring as a hole.
    */
   @Override
   public void setEnabled(boolean enabled) {
      firstRing().hole = enabled;
   }

   /**
    * True when the first ring is a hole.
    */
   @Override
   public boolean isValid() {
      return !rings.isEmpty() && rings.get(0).hole;
   }

   @Override
   public void setFlagAt(int index, boolean flag) {
      rings.get(index).selected = flag;
   }

   @Override
   public boolean isSelected(int index) {
      return rings.get(index).selected;
   }

   /**
    * Null for a shape without points.
    */
   @Override
   public BoundingBox getBounds() {
      double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
      double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
      boolean any = false;
      for (Ring ring : rings) {
         for (Point2 p : ring.points) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
            any = true;
         }
      }
      return any ? new BoundingBox(minX, minY, maxX, maxY) : null;
   }

   @Override
   public SpanModel subset(int index) {
      PolygonShape shape = new PolygonShape();
      Ring source = rings.get(index);
      Ring ring = shape.firstRing();
      ring.points.addAll(source.points);
      ring.hole = source.hole;
      ring.selected = source.selected;
      return shape;
   }

   /**
    * Adds the rings of other to this shape.
    */
   @Override
   public void copyFrom(SpanModel other) {
      for (int k = 0; k < other.count(); k++) {
         SpanModel part = other.subset(k);
         Ring ring = new Ring();
         for (int i = 0; i < part.size(); i++) {
            ring.points.add(new Point2(part.valueAt(i), part.weightAt(i)));
         }
         ring.hole = part.isValid();
         rings.add(ring);
      }
   }

   @Override
   public boolean isEmpty() {
      for (Ring ring : rings) {
         if (!ring.points.isEmpty()) {
            return false;
         }
      }
      return true;
   }

   /**
    * The union of this shape and other. Edges of each shape that lie outside the other are kept,
    * an edge both shapes share with the inside on the same side is kept once, and the kept edges
    * are joined into rings: outlines counterclockwise, largest first, then holes clockwise.
    */
   public SpanModel merge(SpanModel other) {
      PolygonShape that;
      if (other instanceof PolygonShape) {
         that = (PolygonShape) other;
      } else {
         that = new PolygonShape();
         that.copyFrom(other);
      }

      ArrayList<Point2> pool = new ArrayList<>();
      List<List<Point2>> ringsA = orientedRings(this, pool);
      List<List<Point2>> ringsB = orientedRings(that, pool);

      PolygonShape result = new PolygonShape();
      if (ringsA.isEmpty() || ringsB.isEmpty()
              || !this.getBounds().intersects(that.getBounds())) {
         List<List<Point2>> all = new ArrayList<>(ringsA);
         all.addAll(ringsB);
         result.addRings(all);
         return result;
      }

      List<Segment> edgesA = edges(ringsA);
      List<Segment> edgesB = edges(ringsB);
      for (Segment ea : edgesA) {
         for (Segment eb : edgesB) {
            intersect(ea, eb, pool);
         }
      }

      List<Segment> kept = new ArrayList<>();
      for (Segment piece : split(edgesA)) {
         int place = classify(piece, edgesB, ringsB);
         if (place == OUTSIDE || place == SHARED_SAME) {
            kept.add(piece);
         }
      }
      for (Segment piece : split(edgesB)) {
         if (classify(piece, edgesA, ringsA) == OUTSIDE) {
            kept.add(piece);
         }
      }

      result.addRings(chain(kept));
      return result;
   }

   private static final int OUTSIDE = 0;
   private static final int INSIDE = 1;
   private static final int SHARED_SAME = 2;
   private static final int SHARED_OPPOSITE = 3;

   /**
    * Adds the rings, outlines first by decreasing area, then holes.
    */
   private void addRings(List<List<Point2>> found) {
      List<List<Point2>> outlines = new ArrayList<>();
      List<List<Point2>> holes = new ArrayList<>();
      for (List<Point2> ring : found) {
         (signedArea(ring) >= 0 ? outlines : holes).add(ring);
      }
      Collections.sort(outlines, (r1, r2) -> Double.compare(signedArea(r2), signedArea(r1)));
      for (List<Point2> ring : outlines) {
         Ring r = new Ring();
         r.points.addAll(ring);
         rings.add(r);
      }
      for (List<Point2> ring : holes) {
         Ring r = new Ring();
         r.points.addAll(ring);
         r.hole = true;
         rings.add(r);
      }
   }

   /**
    * The shape's rings without repeated points, each point taken from the pool (so near points
    * of both shapes become one object), outlines turned counterclockwise and holes clockwise.
    */
   private static List<List<Point2>> orientedRings(PolygonShape shape, List<Point2> pool) {
      List<List<Point2>> result = new ArrayList<>();
      for (Ring ring : shape.rings) {
         List<Point2> points = new ArrayList<>();
         for (Point2 p : ring.points) {
            Point2 q = pooled(p, pool);
            if (points.isEmpty() || points.get(points.size() - 1) != q) {
               points.add(q);
            }
         }
         while (points.size() > 1 && points.get(0) == points.get(points.size() - 1)) {
            points.remove(points.size() - 1);
         }
         if (points.size() >= 3 && signedArea(points) != 0) {
            result.add(points);
         }
      }

      List<List<Point2>> oriented = new ArrayList<>();
      for (List<Point2> ring : result) {
         int depth = 0;
         for (List<Point2> around : result) {
            if (around != ring && contains(around, ring.get(0))) {
               depth++;
            }
         }
         boolean counterclockwise = signedArea(ring) > 0;
         if (counterclockwise == (depth % 2 == 1)) {
            ring = new ArrayList<>(ring);
            Collections.reverse(ring);
         }
         oriented.add(ring);
      }
      return oriented;
   }

   private static Point2 pooled(Point2 p, List<Point2> pool) {
      for (Point2 q : pool) {
         if (Math.abs(q.x - p.x) <= EPSILON && Math.abs(q.y - p.y) <= EPSILON) {
            return q;
         }
      }
      Point2 q = new Point2(p.x, p.y);
      pool.add(q);
      return q;
   }

   private static List<Segment> edges(List<List<Point2>> rings) {
      List<Segment> edges = new ArrayList<>();
      for (List<Point2> ring : rings) {
         for (int i = 0; i < ring.size(); i++) {
            edges.add(new Segment(ring.get(i), ring.get((i + 1) % ring.size())));
         }
      }
      return edges;
   }

   /**
    * Records where ea and eb cross or touch as split points of both edges.
    */
   private static void intersect(Segment ea, Segment eb, List<Point2> pool) {
      if (Math.max(ea.a.x, ea.b.x) < Math.min(eb.a.x, eb.b.x) - EPSILON
              || Math.max(eb.a.x, eb.b.x) < Math.min(ea.a.x, ea.b.x) - EPSILON
              || Math.max(ea.a.y, ea.b.y) < Math.min(eb.a.y, eb.b.y) - EPSILON
              || Math.max(eb.a.y, eb.b.y) < Math.min(ea.a.y, ea.b.y) - EPSILON) {
         return;
      }

      // A point of one edge lying on the other splits it; this covers touching and overlapping
      // edges.
      addIfOnEdge(eb.a, ea);
      addIfOnEdge(eb.b, ea);
      addIfOnEdge(ea.a, eb);
      addIfOnEdge(ea.b, eb);

      double rx = ea.b.x - ea.a.x, ry = ea.b.y - ea.a.y;
      double sx = eb.b.x - eb.a.x, sy = eb.b.y - eb.a.y;
      double denominator = rx * sy - ry * sx;
      if (Math.abs(denominator) <= EPSILON * EPSILON) {
         return;
      }
      double qx = eb.a.x - ea.a.x, qy = eb.a.y - ea.a.y;
      double t = (qx * sy - qy * sx) / denominator;
      double u = (qx * ry - qy * rx) / denominator;
      if (t <= 0 || t >= 1 || u <= 0 || u >= 1) {
         return;
      }
      Point2 p = pooled(new Point2(ea.a.x + t * rx, ea.a.y + t * ry), pool);
      addSplit(ea, p);
      addSplit(eb, p);
   }

   private static void addIfOnEdge(Point2 p, Segment edge) {
      if (p != edge.a && p != edge.b && distanceToSegment(p, edge.a, edge.b) <= EPSILON) {
         addSplit(edge, p);
      }
   }

   private static void addSplit(Segment edge, Point2 p) {
      if (p != edge.a && p != edge.b && !edge.splits.contains(p)) {
         edge.splits.add(p);
      }
   }

   /**
    * Cuts every edge at its split points, in order along the edge.
    */
   private static List<Segment> split(List<Segment> edges) {
      List<Segment> pieces = new ArrayList<>();
      for (Segment edge : edges) {
         final double dx = edge.b.x - edge.a.x, dy = edge.b.y - edge.a.y;
         List<Point2> points = new ArrayList<>(edge.splits);
         Collections.sort(points, (p1, p2) -> Double.compare(
                 (p1.x - edge.a.x) * dx + (p1.y - edge.a.y) * dy,
                 (p2.x - edge.a.x) * dx + (p2.y - edge.a.y) * dy));
         Point2 start = edge.a;
         for (Point2 p : points) {
            pieces.add(new Segment(start, p));
            start = p;
         }
         pieces.add(new Segment(start, edge.b));
      }
      return pieces;
   }

   /**
    * Where a piece of one shape's edge lies against the other shape: on a shared edge (with the
    * inside on the same or the opposite side), inside, or outside.
    */
   private static int classify(Segment piece, List<Segment> otherEdges, List<List<Point2>> otherRings) {
      Point2 middle = new Point2((piece.a.x + piece.b.x) / 2, (piece.a.y + piece.b.y) / 2);
      for (Segment edge : otherEdges) {
         if (distanceToSegment(middle, edge.a, edge.b) <= EPSILON
                 && distanceToSegment(piece.a, edge.a, edge.b) <= EPSILON
                 && distanceToSegment(piece.b, edge.a, edge.b) <= EPSILON) {
            double dot = (piece.b.x - piece.a.x) * (edge.b.x - edge.a.x)
                    + (piece.b.y - piece.a.y) * (edge.b.y - edge.a.y);
            return dot > 0 ? SHARED_SAME : SHARED_OPPOSITE;
         }
      }
      int crossings = 0;
      for (List<Point2> ring : otherRings) {
         if (contains(ring, middle)) {
            crossings++;
         }
      }
      return crossings % 2 == 1 ? INSIDE : OUTSIDE;
   }

   /**
    * Joins pieces end to start into closed rings.
    */
   private static List<List<Point2>> chain(List<Segment> pieces) {
      IdentityHashMap<Point2, List<Segment>> outgoing = new IdentityHashMap<>();
      for (Segment piece : pieces) {
         if (piece.a == piece.b) {
            continue;
         }
         List<Segment> list = outgoing.get(piece.a);
         if (list == null) {
            list = new ArrayList<>();
            outgoing.put(piece.a, list);
         }
         list.add(piece);
      }

      List<List<Point2>> found = new ArrayList<>();
      for (Segment first : pieces) {
         if (first.used || first.a == first.b) {
            continue;
         }
         List<Point2> ring = new ArrayList<>();
         Segment current = first;
         current.used = true;
         ring.add(current.a);
         while (current.b != first.a) {
            Segment next = null;
            List<Segment> candidates = outgoing.get(current.b);
            if (candidates != null) {
               for (Segment candidate : candidates) {
                  if (!candidate.used) {
                     next = candidate;
                     break;
                  }
               }
            }
            if (next == null) {
               break;
            }
            next.used = true;
            ring.add(next.a);
            current = next;
         }
         if (ring.size() >= 3) {
            found.add(ring);
         }
      }
      return found;
   }

   /**
    * Twice the area is the shoelace sum; positive for a counterclockwise ring.
    */
   private static double signedArea(List<Point2> ring) {
      double sum = 0;
      for (int i = 0; i < ring.size(); i++) {
         Point2 p = ring.get(i);
         Point2 q = ring.get((i + 1) % ring.size());
         sum += p.x * q.y - q.x * p.y;
      }
      return sum / 2;
   }

   /**
    * Even-odd test: a ray from p to the right crosses the ring an odd number of times.
    */
   private static boolean contains(List<Point2> ring, Point2 p) {
      boolean inside = false;
      for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
         Point2 a = ring.get(i);
         Point2 b = ring.get(j);
         if ((a.y > p.y) != (b.y > p.y)
                 && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
            inside = !inside;
         }
      }
      return inside;
   }

   private static double distanceToSegment(Point2 p, Point2 a, Point2 b) {
      double dx = b.x - a.x, dy = b.y - a.y;
      double lengthSquared = dx * dx + dy * dy;
      double t = lengthSquared == 0 ? 0
              : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared));
      double ex = a.x + t * dx - p.x, ey = a.y + t * dy - p.y;
      return Math.sqrt(ex * ex + ey * ey);
   }
}
