package x0;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding's ViewDataBinding for the app's layouts that bind no variables: the bindings implement its
 * hasPendingBindings, invalidateAll and executeBindings, and take from here the two members that a generated
 * binding without variables has.
 */
public abstract class NoVariableDataBinding extends ViewDataBinding {

    protected NoVariableDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
}
