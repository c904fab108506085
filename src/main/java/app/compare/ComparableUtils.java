package app.compare;

/**
 * Utilities for {@link Comparable}.
 */
public abstract class ComparableUtils extends ComparableSupport {

  /**
   * Compares two comparables with nulls less than instances, i.e. {@code 1 > null}.
   *
   * @param left left comparable
   * @param right right comparable
   *
   * @return compared result
   */
  public static int compare(Comparable left, Comparable right) {
    return NullSafeComparator.compareNullable(left, right);
  }

}
