package app.compare;

/**
 * Root of the comparable helpers.
 */
abstract class ComparableRoot {
}
