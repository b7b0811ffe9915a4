package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvimex.dradato.ui.menu.drawermenu.DrawerMenuItemLegalTerms;

/** Shows the legal terms entry as selected when its item is. */
public class ItemDrawerMenuLegalTermsBindingImpl extends ItemDrawerMenuLegalTermsBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDrawerMenuLegalTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    public void setMenuItem(@Nullable DrawerMenuItemLegalTerms menuItem) {
        mMenuItem = menuItem;
        invalidateAll();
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
        if (mMenuItem != null) getRoot().setSelected(mMenuItem.isSelected());
    }
}
