/*
 * Holds a mutable pair of double coordinates; the no-argument constructor places it at the origin.
 */
package geometry;

public class Point2 {
   double x;
   double y;

   public Point2() {
      this(0.0D, 0.0D);
   }

   public Point2(double x, double y) {
      this.x = x;
      this.y = y;
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }
}
