package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shared body of the bottom and drawer menu item bindings: their variables are set through typed
 * setters, each of which schedules a rebind, and [applyVariables] shows them when it runs.
 */
public abstract class ItemVariableBinding extends ViewDataBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    protected ItemVariableBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected abstract void applyVariables();

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        applyVariables();
    }
}
