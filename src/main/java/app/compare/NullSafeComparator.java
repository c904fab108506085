package app.compare;

/**
 * Compares Java's comparable objects and allows null.
 */
abstract class NullSafeComparator {
  /**
   * Compares two comparables with nulls less than instances, i.e. {@code 1 > null}.
   *
   * @param left left comparable
   * @param right right comparable
   *
   * @return compared result
   */
  public static int compareNullable(Comparable left, Comparable right) {
    if (left == right) {
      return 0;
    }
    if (left == null) {
      return -1;
    }
    if (right == null) {
      return 1;
    }
    return left.compareTo(right);
  }
}
