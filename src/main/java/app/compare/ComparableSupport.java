/*
 * Package-private abstract layer between ComparableRoot and ComparableUtils, adding no members.
 */
package app.compare;

abstract class ComparableSupport extends ComparableRoot {
  // empty
}
