/*
 * Joins Disposable and Invocable without adding members of its own.
 */
package binding;

import core.Invocable;

public interface CompositeSource extends Disposable, Invocable {
}
