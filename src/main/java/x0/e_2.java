package x0;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding's ViewDataBinding under the name the bindings give it, with the short names they use for its
 * members: each binding implements C (hasPendingBindings), D (invalidateAll) and z (executeBindings), and calls
 * G (requestRebind), H (setRootTag), F (mapBindings) and, on an included binding, A (executeBindingsOn).
 */
public abstract class e_2 extends ViewDataBinding {

    protected e_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract boolean C();

    public abstract void D();

    public abstract void z();

    @Override
    public boolean hasPendingBindings() {
        return C();
    }

    @Override
    public void invalidateAll() {
        D();
    }

    @Override
    protected void executeBindings() {
        z();
    }

    /** The bindings bind no variables: as a generated binding without any, every variable counts as set. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void G() {
        requestRebind();
    }

    public void A() {
        executeBindingsOn(this);
    }

    public void H(View root) {
        setRootTag(root);
    }

    public static Object[] F(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }
}
