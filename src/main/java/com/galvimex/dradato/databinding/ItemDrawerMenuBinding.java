/*
 * Base for a drawer row binding. It stores the icon, text and expand-icon views, plus two
 * variables: the drawer item and whether the entry is expanded. A subclass supplies the setters
 * for both variables, and the getters read the fields directly.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.ui.menu.drawermenu.DrawerMenuItem;
import com.galvimex.dradato.ui.menu.drawermenu.ExpandableMenuIconView;

/** Binding for R.layout.item_drawer_menu: a drawer entry, bound to its menuItem and expansion. */
public abstract class ItemDrawerMenuBinding extends ItemVariableBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    @NonNull
    public final ExpandableMenuIconView expandIcon;

    /**
     * Null until setMenuItem runs, and getMenuItem returns it unchanged.
     */
    @Nullable
    protected DrawerMenuItem mMenuItem;
    /**
     * A Java boolean field, so it starts false until setIsExpanded runs.
     */
    protected boolean mIsExpanded;

    protected ItemDrawerMenuBinding(Object bindingComponent, View root,
            ImageView icon, TextView text, ExpandableMenuIconView expandIcon) {
        super(bindingComponent, root);
        this.icon = icon;
        this.text = text;
        this.expandIcon = expandIcon;
    }

    public abstract void setMenuItem(@Nullable DrawerMenuItem menuItem);

    public abstract void setIsExpanded(boolean isExpanded);

    @Nullable
    public DrawerMenuItem getMenuItem() {
        return mMenuItem;
    }

    public boolean getIsExpanded() {
        return mIsExpanded;
    }
}
