/*
 * Binds one drawer menu row to a DrawerMenuItem and an expanded flag. Each setter stores its value
 * and calls invalidateAll, which in ItemVariableBinding schedules a rebind. When that rebind runs,
 * applyVariables writes the item's icon, text and selection into the views. It also shows or hides
 * the expand arrow and sets the arrow's state.
 */
package com.galvimex.dradato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.menu.drawermenu.DrawerMenuItem;
import com.galvimex.dradato.ui.menu.drawermenu.ExpandableMenuIconView;

/**
 * Shows the item's icon, text and selection; the expand arrow shows only on items with children
 * and turns with the expansion state.
 */
public class ItemDrawerMenuBindingImpl extends ItemDrawerMenuBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the 4 passed to
     * mapBindings is the size of that array, slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.drawerMenuItem, 0);
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.expandIcon, 3);
    }

    public ItemDrawerMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemDrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are cast to the view types the base class takes; slot 0, the row itself, is
        // not passed on.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (ExpandableMenuIconView) bindings[3]);
    }

    @Override
    public void setMenuItem(@Nullable DrawerMenuItem menuItem) {
        mMenuItem = menuItem;
        invalidateAll();
    }

    @Override
    public void setIsExpanded(boolean isExpanded) {
        mIsExpanded = isExpanded;
        invalidateAll();
    }

    @Override
    protected void applyVariables() {
        // Reads the field once, so the null check and every read below see the same item.
        DrawerMenuItem item = mMenuItem;
        // With no item, nothing is written and the views keep whatever they showed before.
        if (item == null) return;
        icon.setImageResource(item.getIcon());
        text.setText(item.getText());
        getRoot().setSelected(item.isSelected());
        // GONE, not INVISIBLE, so a row without children leaves no space where the arrow would be.
        expandIcon.setVisibility(item.getChildren().isEmpty() ? View.GONE : View.VISIBLE);
        // The state is set even while the arrow is hidden, so it is already right if the item
        // gains children later.
        expandIcon.setState(mIsExpanded);
    }
}
