package com.galvimex.dradato.databinding;

import android.view.View;

import databinding.ViewBinding;

/**
 * A binding of a layout with views only and no variables: its subclasses look their views up in
 * the root, and there is nothing to rebind.
 */
public abstract class ViewsOnlyBinding extends ViewBinding {

    protected ViewsOnlyBinding(View root) {
        super(null, root, 0);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
