/*
 * Finds the row's views through a static table that maps each id to an index. It then reapplies
 * the stored menu item to the icon, text and root each time setMenuItem invalidates the binding.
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
import com.galvimex.dradato.ui.menu.MenuItem;

/** Shows the menu item's icon and text, and its selection as the row's selected state. */
public class ItemBottomMenuBindingImpl extends ItemBottomMenuBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills, and the 4 passed below is
     * that array's size. The constructor takes bubble, icon and text from slots 1 to 3, so slot 0,
     * bottomMenuItem, is found but not kept.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomMenuItem, 0);
        sViewsWithIds.put(R.id.bubble, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.text, 3);
    }

    public ItemBottomMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemBottomMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
    }

    @Override
    public void setMenuItem(@Nullable MenuItem menuItem) {
        mMenuItem = menuItem;
        // The views change only in applyVariables, which reads mMenuItem, so the field is set
        // before invalidateAll.
        invalidateAll();
    }

    @Override
    protected void applyVariables() {
        MenuItem item = mMenuItem;
        // A null item leaves the views alone, so the row keeps its previous icon, text and
        // selection.
        if (item == null) return;
        icon.setImageResource(item.getIcon());
        text.setText(item.getText());
        getRoot().setSelected(item.isSelected());
    }
}
