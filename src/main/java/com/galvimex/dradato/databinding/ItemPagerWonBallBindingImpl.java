/*
 * Concrete binding for the won-ball layout. It collects the nine views with ids, plus the root
 * LinearLayout, into a 10-slot array and passes them to the parent in the parent's parameter
 * order. With no variables or observed fields, the lifecycle reduces to one dirty bit:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it, each under the binding's monitor.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.androlandgarros.R;

public class ItemPagerWonBallBindingImpl extends ItemPagerWonBallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 index the array from mapBindings, and slot 0 is the root. For example,
        // wonBallTitle at slot 1 becomes the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wonBallTitle, 1);
        sViewsWithIds.put(R.id.progressBarWonBallA, 2);
        sViewsWithIds.put(R.id.wonBallA, 3);
        sViewsWithIds.put(R.id.progressBarWonBallB, 4);
        sViewsWithIds.put(R.id.wonBallB, 5);
        sViewsWithIds.put(R.id.progressBarWonBallPercentA, 6);
        sViewsWithIds.put(R.id.wonBallPercentA, 7);
        sViewsWithIds.put(R.id.progressBarWonBallPercentB, 8);
        sViewsWithIds.put(R.id.wonBallPercentB, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemPagerWonBallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine table entries plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPagerWonBallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: progressBarWonBallA is slot 2
        // and wonBallA is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1L, so a rebind is pending once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the local field count of 0 passed above.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock, which turns hasPendingBindings false; there are no views
        // to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
