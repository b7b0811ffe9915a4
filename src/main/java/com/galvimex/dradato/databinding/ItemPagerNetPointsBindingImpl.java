/*
 * Gives the single-player points row its view references: the root LinearLayout and seven views
 * found by id (two CircleImageViews, three TextViews and two ProgressBars) are handed to the
 * ItemPagerNetPointsBinding fields. No variables or observed fields are bound. Construction tags
 * the root and marks the binding dirty, and executeBindings then only clears that flag.
 */
package com.galvimex.dradato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.androlandgarros.R;

public class ItemPagerNetPointsBindingImpl extends ItemPagerNetPointsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 of the lookup array belongs to the root, so these ids take slots 1 to 7 and
        // mapBindings below is given a length of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_player, 1);
        sViewsWithIds.put(R.id.flag_player, 2);
        sViewsWithIds.put(R.id.name_player, 3);
        sViewsWithIds.put(R.id.progressBarPoints, 4);
        sViewsWithIds.put(R.id.points, 5);
        sViewsWithIds.put(R.id.progressBarPointsPercent, 6);
        sViewsWithIds.put(R.id.pointsPercent, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1, with all bits set, so it is already non-zero before invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;

    public ItemPagerNetPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemPagerNetPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot registered for an id, so the view with id flag_player is
        // bindings[2]. Passing 0 observed fields matches onFieldChange never reacting.
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.ProgressBar) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then stores this binding on the root view so
        // it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the rebind it requests finds every field and the root tag already in
        // place.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock that invalidateAll takes makes
        // hasPendingBindings turn false from here until the next invalidation.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
