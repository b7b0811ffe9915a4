/*
 * Concrete binding for item_match_details_points_double that tracks one child, the binding of an
 * included player layout. Construction maps views and the include into a 14-slot array, passes
 * them to the base constructor and schedules a rebind. Invalidation, pending checks, the lifecycle
 * owner and each rebind pass are then forwarded to the child. A change notice from the child sets
 * bit 0x1 of mDirtyFlags, invalidateAll sets 0x2, and executeBindings clears both.
 */
package com.galvimex.dradato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchDetailsPointsDoubleBindingImpl extends ItemMatchDetailsPointsDoubleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 matches the count given to mapBindings: slot 0 is the root, 1 is rootLayout, 2 is the
        // included binding, and 3 to 13 are the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view at slot 1, and its binding, built from
        // include_player_double_image_layout, goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_player_double_image_layout"},
            new int[] {2},
            new int[] {R.layout.include_player_double_image_layout});
        sViewsWithIds = new SparseIntArray();
        // rootLayout has no id entry; it reaches slot 1 as the parent named in setIncludes, and
        // its tag is cleared in the constructor like the root's.
        sViewsWithIds.put(R.id.section_title, 3);
        sViewsWithIds.put(R.id.progressBarBreakPointsA, 4);
        sViewsWithIds.put(R.id.breakPointsA, 5);
        sViewsWithIds.put(R.id.progressBarBreakPointsB, 6);
        sViewsWithIds.put(R.id.breakPointsB, 7);
        sViewsWithIds.put(R.id.progressBarBreakPointsPercentA, 8);
        sViewsWithIds.put(R.id.breakPointsPercentA, 9);
        sViewsWithIds.put(R.id.breakPointsPercentTitleA, 10);
        sViewsWithIds.put(R.id.progressBarBreakPointsPercentB, 11);
        sViewsWithIds.put(R.id.breakPointsPercentB, 12);
        sViewsWithIds.put(R.id.breakPointsPercentTitleB, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchDetailsPointsDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMatchDetailsPointsDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves localFieldId 0 for includePlayersLayout, the id
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 also drops any 0x1 left by the child; the child is invalidated as
                // well, so its own views rebind.
                mDirtyFlags = 0x2L;
        }
        includePlayersLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags or the child's are set, so a caller waiting for a clean
        // state sees both.
        if (includePlayersLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout then observes LiveData under the same lifecycle as its parent.
        includePlayersLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is includePlayersLayout; other ids return false and request
                // nothing.
                return onChangeIncludePlayersLayout((com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePlayersLayout(com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding IncludePlayersLayout, int fieldId) {
        switch (fieldId) {
            // fieldId 0 (BR._all) means the whole child changed; marking 0x1 and returning true
            // makes the base class request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings, if any, as part of this pass.
        executeBindingsOn(includePlayersLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePlayersLayout
    flag mapping end*/
}
