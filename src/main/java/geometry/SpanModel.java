/*
 * Declares the operations a span model must provide: indexed values and weights, per-index flags
 * and selection, a range, bounds, subsets and copying from another model.
 */
package geometry;

public interface SpanModel {
   int count();

   int size();

   double valueAt(int index);

   void setPoint(Point2 point);

   void setEnabled(boolean enabled);

   void setFlagAt(int index, boolean flag);

   double weightAt(int index);

   void setRange(double start, double end);

   BoundingBox getBounds();

   SpanModel subset(int index);

   void copyFrom(SpanModel other);

   boolean isEmpty();

   boolean isSelected(int index);

   boolean isValid();
}
