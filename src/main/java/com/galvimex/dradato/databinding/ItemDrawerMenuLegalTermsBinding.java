/*
 * Holds the legal terms drawer entry's item for its binding. The subclass implements the setter,
 * and the getter returns whatever was last stored, null before any item is set.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvimex.dradato.ui.menu.drawermenu.DrawerMenuItemLegalTerms;

/** Binding for R.layout.item_drawer_menu_legal_terms: the legal terms entry of the drawer. */
public abstract class ItemDrawerMenuLegalTermsBinding extends ItemVariableBinding {

    @Nullable
    protected DrawerMenuItemLegalTerms mMenuItem;

    protected ItemDrawerMenuLegalTermsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setMenuItem(@Nullable DrawerMenuItemLegalTerms menuItem);

    @Nullable
    public DrawerMenuItemLegalTerms getMenuItem() {
        return mMenuItem;
    }
}
