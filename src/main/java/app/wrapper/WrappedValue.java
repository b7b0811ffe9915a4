/*
 * Concrete ResourceWrapper with no behaviour of its own. The constructor hands the value straight
 * to the superclass.
 */
package app.wrapper;

import app.resource.wrapper.ResourceWrapper;

public final class WrappedValue extends ResourceWrapper {
    public WrappedValue(Object obj) {
        super(obj);
    }
}
