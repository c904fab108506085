/*
 * Joins Bindable and BinaryFunction and adds a Contract plus a two-argument transform.
 */
package binding;

import functions.BinaryFunction;

public interface Binder extends Bindable, BinaryFunction {

    Contract getContract();

    Object transform(Object source, Object target);

    public interface Contract extends CompositeSource, BinaryFunction {
    }
}
