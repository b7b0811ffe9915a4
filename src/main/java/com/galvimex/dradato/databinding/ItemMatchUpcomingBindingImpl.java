/*
 * Fills the 18 view references declared by ItemMatchUpcomingBinding from an inflated view tree. A
 * static table gives each view id a slot from 1 to 18. mapBindings fills a 19-slot array from the
 * root, and the private constructor casts the slots into the superclass's parameter order. Pending
 * work is tracked by one dirty-flag word under the instance lock: invalidateAll sets it and
 * executeBindings clears it, with no variables or observable fields involved.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Because mDirtyFlags is initialised with all bits set, hasPendingBindings is true from the moment
 * the object exists.
 */
public class ItemMatchUpcomingBindingImpl extends ItemMatchUpcomingBinding {

    /**
     * A null include table means no nested layouts are bound.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to array slots; slot 0 is left for the root LinearLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Built once per class load; slot numbers must be unique and fit within the 19-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvimex.dradato.R.id.match_type, 1);
        sViewsWithIds.put(com.galvimex.dradato.R.id.round, 2);
        sViewsWithIds.put(com.galvimex.dradato.R.id.cort_name, 3);
        sViewsWithIds.put(com.galvimex.dradato.R.id.time_layout, 4);
        sViewsWithIds.put(com.galvimex.dradato.R.id.start_time_title, 5);
        sViewsWithIds.put(com.galvimex.dradato.R.id.start_time, 6);
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_player_a, 7);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_a, 8);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_a_winOf, 9);
        sViewsWithIds.put(com.galvimex.dradato.R.id.winner_of_the_match_title_a, 10);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_player_a, 11);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vs, 12);
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_player_b, 13);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_b, 14);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_b_winOf, 15);
        sViewsWithIds.put(com.galvimex.dradato.R.id.winner_of_the_match_title_b, 16);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_player_b, 17);
        // The guideline takes the last slot, 18, and is later cast to Guideline, so this entry
        // must point at a Guideline in the layout.
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchUpcomingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 equals one root slot plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * For example, bindings[3] holds cort_name and is passed first, matching cortName as the
     * superclass's first parameter; a slot whose view has another type throws ClassCastException.
     */
    private ItemMatchUpcomingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches the absence of observable fields, since onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any existing tag so setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; only bit 0 is ever set here.
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind outside the lock, after the flag is already visible to
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read matching the locked writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, because no observable field is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags under the lock, so hasPendingBindings reports false until
            // invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
