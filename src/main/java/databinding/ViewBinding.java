package databinding;

import android.view.View;

/**
 * Data binding's ViewDataBinding under the name these bindings give it (x0.NoVariableDataBinding is its other name).
 */
public abstract class ViewBinding extends x0.NoVariableDataBinding {

    protected ViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public abstract boolean hasPendingBindings();

    @Override
    public abstract void invalidateAll();

    @Override
    protected abstract void executeBindings();
}
