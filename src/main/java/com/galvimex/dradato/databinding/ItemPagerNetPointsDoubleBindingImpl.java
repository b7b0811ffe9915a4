/*
 * Connects the two-player points layout to the fields of ItemPagerNetPointsDoubleBinding. The
 * constructor walks the view tree once, collecting the root LinearLayout and twelve views by id,
 * and passes them to the base in its parameter order. It then tags the root with this binding and
 * marks it dirty. No variables or observable fields are bound, so executeBindings only resets the
 * dirty state, and the views show whatever the holder of the binding sets on them.
 */
package com.galvimex.dradato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemPagerNetPointsDoubleBindingImpl extends ItemPagerNetPointsDoubleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these entries: player 1's layout, picture, flag and name take
        // 1 to 4, player 2's take 5 to 8, and the points views take 9 to 12.
        sViewsWithIds.put(R.id.layout_player1, 1);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.image_player1, 2);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.flag_player1, 3);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.name_player1, 4);
        sViewsWithIds.put(R.id.layout_player2, 5);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.image_player2, 6);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.flag_player2, 7);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.name_player2, 8);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.progressBarPoints, 9);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.points, 10);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.progressBarPointsPercent, 11);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.pointsPercent, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set, so hasPendingBindings is true even before invalidateAll narrows the value to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public ItemPagerNetPointsDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemPagerNetPointsDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameter order. For example, flagPlayer1 comes first in
        // the base, but its id was registered as 3, so bindings[3] is passed first. A wrong index
        // fails with ClassCastException only when the view types differ.
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.ProgressBar) bindings[11]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variableId without storing the value, so setting a variable
        // changes no view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock pairs with invalidateAll, and
        // hasPendingBindings stays false afterwards until the next invalidation.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
