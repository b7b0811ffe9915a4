/*
 * Binds the legal terms drawer entry. setMenuItem stores the item and calls invalidateAll to
 * schedule a rebind, and applyVariables then marks the root view selected to match the item.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvimex.dradato.ui.menu.drawermenu.DrawerMenuItemLegalTerms;

/** Shows the legal terms entry as selected when its item is. */
public class ItemDrawerMenuLegalTermsBindingImpl extends ItemDrawerMenuLegalTermsBinding {

    public ItemDrawerMenuLegalTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setMenuItem(@Nullable DrawerMenuItemLegalTerms menuItem) {
        mMenuItem = menuItem;
        invalidateAll();
    }

    @Override
    protected void applyVariables() {
        // Without an item, the root keeps its previous selected state.
        if (mMenuItem != null) getRoot().setSelected(mMenuItem.isSelected());
    }
}
