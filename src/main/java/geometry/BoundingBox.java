/*
 * Immutable box stored as four corner values. intersects compares them as closed ranges on each
 * axis.
 */
package geometry;

/**
 * The smallest axis-aligned box around a shape's points.
 */
public class BoundingBox {
   private final double minX;
   private final double minY;
   private final double maxX;
   private final double maxY;

   public BoundingBox(double minX, double minY, double maxX, double maxY) {
      this.minX = minX;
      this.minY = minY;
      this.maxX = maxX;
      this.maxY = maxY;
   }

   public double getMinX() {
      return this.minX;
   }

   public double getMinY() {
      return this.minY;
   }

   public double getMaxX() {
      return this.maxX;
   }

   public double getMaxY() {
      return this.maxY;
   }

   /**
    * True when the boxes overlap or touch.
    */
   public boolean intersects(BoundingBox other) {
      // Each axis overlaps when each box starts no later than the other ends. Equal edges count,
      // so x ranges [0,1] and [1,2] touch and intersect.
      return this.minX <= other.maxX && other.minX <= this.maxX
              && this.minY <= other.maxY && other.minY <= this.maxY;
   }
}
