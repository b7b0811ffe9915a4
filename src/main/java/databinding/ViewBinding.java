package databinding;

import android.view.View;

/**
 * Data binding's ViewDataBinding under the name these bindings give it. They implement its public member names,
 * which the short names of x0.e_2 (its other name) call here.
 */
public abstract class ViewBinding extends x0.e_2 {

    protected ViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public abstract boolean hasPendingBindings();

    @Override
    public abstract void invalidateAll();

    @Override
    protected abstract void executeBindings();

    @Override
    public boolean C() {
        return hasPendingBindings();
    }

    @Override
    public void D() {
        invalidateAll();
    }

    @Override
    public void z() {
        executeBindings();
    }
}
