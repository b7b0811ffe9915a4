/*
 * Concrete binding for item_match_details_points. The public constructor maps the inflated
 * hierarchy once through mapBindings and the static id table. The private constructor then casts
 * the resulting array into the base fields, clears the root tag and schedules a first rebind.
 * After that, executeBindings only clears the dirty flag, the one mutable state, which the methods
 * guard with synchronized(this).
 */
package com.galvimex.dradato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchDetailsPointsBindingImpl extends ItemMatchDetailsPointsBinding  {

    /**
     * Left null, so mapBindings resolves no included bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot; slot 0 is kept for the root, so the ids take 1 to 19 and
        // mapBindings is asked for 20 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.section_title, 2);
        sViewsWithIds.put(R.id.image_player_a, 3);
        sViewsWithIds.put(R.id.flag_player_a, 4);
        sViewsWithIds.put(R.id.name_player_a, 5);
        sViewsWithIds.put(R.id.image_player_b, 6);
        sViewsWithIds.put(R.id.flag_player_b, 7);
        sViewsWithIds.put(R.id.name_player_b, 8);
        sViewsWithIds.put(R.id.vertical_guideline, 9);
        sViewsWithIds.put(R.id.progressBarBreakPointsA, 10);
        sViewsWithIds.put(R.id.breakPointsA, 11);
        sViewsWithIds.put(R.id.progressBarBreakPointsB, 12);
        sViewsWithIds.put(R.id.breakPointsB, 13);
        sViewsWithIds.put(R.id.progressBarBreakPointsPercentA, 14);
        sViewsWithIds.put(R.id.breakPointsPercentA, 15);
        sViewsWithIds.put(R.id.breakPointsPercentTitleA, 16);
        sViewsWithIds.put(R.id.progressBarBreakPointsPercentB, 17);
        sViewsWithIds.put(R.id.breakPointsPercentB, 18);
        sViewsWithIds.put(R.id.breakPointsPercentTitleB, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Example: mapBindings finds the view with R.id.breakPointsA, reads 11 from sViewsWithIds and
     * stores that view in bindings[11], which the private constructor passes on as breakPointsA.
     */
    public ItemMatchDetailsPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemMatchDetailsPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            );
        // Clears the tag mapBindings used to recognize the root; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock executeBindings uses to read and reset the flag, so
                // no mark is lost between the two.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one locked step, so marks made after this point stay for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
