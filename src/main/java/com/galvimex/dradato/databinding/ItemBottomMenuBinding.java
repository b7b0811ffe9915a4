/*
 * Base for the bottom menu row binding. It stores the bubble, icon and text views and the current
 * menu item. A subclass implements setMenuItem to apply that item to the views.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.ui.menu.MenuItem;

/** Binding for R.layout.item_bottom_menu: one entry of the bottom menu, bound to its menuItem. */
public abstract class ItemBottomMenuBinding extends ItemVariableBinding {
    @NonNull
    public final ImageView bubble;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    /**
     * Null until setMenuItem runs, and getMenuItem returns it as is.
     */
    @Nullable
    protected MenuItem mMenuItem;

    protected ItemBottomMenuBinding(Object bindingComponent, View root,
            ImageView bubble, ImageView icon, TextView text) {
        super(bindingComponent, root);
        this.bubble = bubble;
        this.icon = icon;
        this.text = text;
    }

    public abstract void setMenuItem(@Nullable MenuItem menuItem);

    @Nullable
    public MenuItem getMenuItem() {
        return mMenuItem;
    }
}
