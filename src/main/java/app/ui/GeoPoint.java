/*
 * Models an immutable point with finite, non-NaN double coordinates and several ways to order
 * points. Natural order, through compareTo, sorts by y and then x. The static comparators order by
 * x alone, y alone, or squared distance from the origin, and polarAngleComparator orders by angle
 * around the point it is called on. orientation gives the turn direction of three points and
 * drives that angle ordering.
 */
package app.ui;

import java.util.Comparator;

public final class GeoPoint implements Comparable {
  public static final Comparator byX = new XComparator();
  public static final Comparator byY = new YComparator();
  public static final Comparator byDistance = new DistanceComparator();
  /**
   * Set once in the constructor, which rejects infinity and NaN, so the comparisons below never
   * meet NaN.
   */
  private final double xCoord, yCoord;

  public GeoPoint(double x, double y) {
    if (Double.isInfinite(x) || Double.isInfinite(y)) {
      throw new IllegalArgumentException("Coordinates must be finite");
    } else if (Double.isNaN(x) || Double.isNaN(y)) {
      throw new IllegalArgumentException("Coordinates cannot be NaN");
    } else {
      // normalizes -0.0 to 0.0
      if (x == 0.0) {
        this.xCoord = 0.0;
      } else {
        this.xCoord = x;
      }

      if (y == 0.0) {
        this.yCoord = 0.0;
      } else {
        this.yCoord = y;
      }

    }
  }

  /**
   * Returns the sign of the cross product of a->b and a->c: 1 for a counterclockwise turn, -1 for
   * clockwise, 0 when collinear. For a=(0,0), b=(1,0), c=(0,1) the product is 1*1 - 0*0 = 1, so
   * the result is 1.
   */
  public static int orientation(GeoPoint a, GeoPoint b, GeoPoint c) {
    double cross = (b.xCoord - a.xCoord) * (c.yCoord - a.yCoord) - (b.yCoord - a.yCoord) * (c.xCoord - a.xCoord);
    if (cross < 0.0D) {
      return -1;
    } else if (cross > 0.0D) {
      return 1;
    } else {
      return 0;
    }
  }

  public int compareTo(Object o1) {
    GeoPoint that = (GeoPoint) o1;
    return compareByYThenX(that);
  }

  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other == null) {
      return false;
    } else if (other.getClass() != GeoPoint.class) {
      return false;
    } else {
      GeoPoint that = (GeoPoint) other;
      return this.xCoord == that.xCoord && this.yCoord == that.yCoord;
    }
  }

  public int compareByYThenX(GeoPoint that) {
    return this.yCoord < that.yCoord ? -1 : (this.yCoord > that.yCoord ? 1 : Double.compare(this.xCoord, that.xCoord));
  }

  public int hashCode() {
    int hashCode = 0;
    hashCode = 31 * hashCode + Double.valueOf(this.xCoord).hashCode();
    hashCode = 31 * hashCode + Double.valueOf(this.yCoord).hashCode();
    return hashCode;
  }

  public Comparator polarAngleComparator() {
    return new PolarAngleComparator();
  }

  public double getXCoord() {
    return this.xCoord;
  }

  public double getYCoord() {
    return this.yCoord;
  }

  public String toString() {
    return "(" + this.xCoord + ", " + this.yCoord + ")";
  }

  private static class DistanceComparator implements Comparator {
    private DistanceComparator() {
    }

    public int compareDistance(GeoPoint that, GeoPoint other) {
      double deltaX1 = that.xCoord;
      double deltaY1 = that.yCoord;
      double deltaX2 = other.xCoord;
      double deltaY2 = other.yCoord;
      // Distances are squared and taken from the origin, not from any point: (3,4) gives 25 and
      // (1,1) gives 2, so (3,4) sorts after.
      double distance1 = deltaX1 * deltaX1 + deltaY1 * deltaY1;
      double distance2 = deltaX2 * deltaX2 + deltaY2 * deltaY2;
      double diff = distance1 - distance2;
      if (diff < 0.0D) {
        return -1;
      } else if (diff > 0.0D) {
        return 1;
      } else {
        return 0;
      }
    }

    public int compare(Object o1, Object o2) {
      GeoPoint that = (GeoPoint) o1;
      GeoPoint other = (GeoPoint) o2;
      return this.compareDistance(that, other);
    }
  }

  private static class XComparator implements Comparator {
    private XComparator() {
    }

    public int compareByX(GeoPoint that, GeoPoint other) {
      return Double.compare(that.xCoord, other.xCoord);
    }

    public int compare(Object o1, Object o2) {
      GeoPoint that = (GeoPoint) o1;
      GeoPoint other = (GeoPoint) o2;
      return this.compareByX(that, other);
    }
  }

  private static class YComparator implements Comparator {
    private YComparator() {
    }

    public int compareByY(GeoPoint that, GeoPoint other) {
      return Double.compare(that.yCoord, other.yCoord);
    }

    public int compare(Object o1, Object o2) {
      GeoPoint that = (GeoPoint) o1;
      GeoPoint other = (GeoPoint) o2;
      return this.compareByY(that, other);
    }
  }

  private class PolarAngleComparator implements Comparator {
    private PolarAngleComparator() {
    }

    public int compareAngle(GeoPoint that, GeoPoint other) {
      double deltaX1 = that.xCoord - GeoPoint.this.xCoord;
      double deltaY1 = that.yCoord - GeoPoint.this.yCoord;
      double deltaX2 = other.xCoord - GeoPoint.this.xCoord;
      double deltaY2 = other.yCoord - GeoPoint.this.yCoord;
      // Points at or above this point come before points below it. When both lie on the horizontal
      // line through it, points to the right come before points to the left. Otherwise the negated
      // orientation puts the smaller counterclockwise angle first: around (0,0), (1,1) against
      // (-1,1) gives orientation 2, which is negated to -1, so (1,1) comes first.
      if (deltaY1 >= 0.0D && deltaY2 < 0.0D) {
        return -1;
      } else if (deltaY2 >= 0.0D && deltaY1 < 0.0D) {
        return 1;
      } else if (deltaY1 == 0.0D && deltaY2 == 0.0D) {
        if (deltaX1 >= 0.0D && deltaX2 < 0.0D) {
          return -1;
        } else {
          return deltaX2 >= 0.0D && deltaX1 < 0.0D ? 1 : 0;
        }
      } else {
        return -GeoPoint.orientation(GeoPoint.this, that, other);
      }
    }

    public int compare(Object o1, Object o2) {
      GeoPoint that = (GeoPoint) o1;
      GeoPoint other = (GeoPoint) o2;
      return this.compareAngle(that, other);
    }
  }
}
