/*
 * Fills the 30 view references declared by ItemMatchUpcomingDoubleBinding from an inflated view
 * tree. A static table assigns each view id a slot from 1 to 30. The public constructor has
 * mapBindings fill a 31-slot array from the root, and the private constructor casts each slot into
 * the superclass's parameter order, which differs from slot order. A single dirty-flag word under
 * the instance lock records a pending rebind: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it. Neither variables nor observable fields affect it.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * mDirtyFlags starts as all ones, so the binding reports pending work even before invalidateAll in
 * the constructor.
 */
public class ItemMatchUpcomingDoubleBindingImpl extends ItemMatchUpcomingDoubleBinding {

    /**
     * No included layouts are declared, so only the ids in sViewsWithIds are looked up.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array; slot 0 is kept for the root
     * LinearLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads; each slot must be unique and less than the array size
        // of 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvimex.dradato.R.id.match_type, 1);
        sViewsWithIds.put(com.galvimex.dradato.R.id.round, 2);
        sViewsWithIds.put(com.galvimex.dradato.R.id.cort_name, 3);
        sViewsWithIds.put(com.galvimex.dradato.R.id.time_layout, 4);
        sViewsWithIds.put(com.galvimex.dradato.R.id.start_time_title, 5);
        sViewsWithIds.put(com.galvimex.dradato.R.id.start_time, 6);
        // Slot 7 is read back as the tenth superclass argument, not the first, because the
        // arguments are ordered by field name.
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_player_a_1, 7);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_a_1, 8);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_a_1_winOf, 9);
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_player_a_2, 10);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_a_2, 11);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_a_2_winOf, 12);
        sViewsWithIds.put(com.galvimex.dradato.R.id.winner_of_the_match_title_a, 13);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_team_a, 14);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vs, 15);
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_player_b_1, 16);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_b_1, 17);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_b_1_winOf, 18);
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_player_b_2, 19);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_b_2, 20);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_player_b_2_winOf, 21);
        sViewsWithIds.put(com.galvimex.dradato.R.id.winner_of_the_match_title_b, 22);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_team_b, 23);
        // Slots 24 to 30 hold the seven guidelines and are passed to the superclass in that same
        // order, each cast to Guideline.
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline_023, 24);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline_025, 25);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline_028, 26);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline_05, 27);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline_073, 28);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline_075, 29);
        sViewsWithIds.put(com.galvimex.dradato.R.id.vertical_guideline_078, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchUpcomingDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one root slot plus the 30 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * For example, bindings[8], the id at slot 8, is passed second and becomes flagPlayerA1; the
     * two orders must stay aligned, and a view of another type in a slot throws
     * ClassCastException.
     */
    private ItemMatchUpcomingDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which agrees with onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag on the root before setRootTag stores this binding there for later lookup
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock serialises this write against executeBindings clearing the flags.
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Queues the rebind instead of running executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A locked read, so a clear made by executeBindings on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever variableId is passed, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable field registered, no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so an invalidateAll that lands after the
        // swap stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
