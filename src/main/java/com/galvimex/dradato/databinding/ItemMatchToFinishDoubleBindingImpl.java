/*
 * Collects the 31 identified views of a layout into typed references and tracks whether a rebind
 * is pending. A static table gives each view id a slot number. The public constructor has
 * mapBindings walk the inflated root and fill a 32-slot array by those slots. The private
 * constructor then casts each slot to its view type and passes it to the superclass in that
 * class's parameter order. One dirty-flag word, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings; no variables or
 * observable fields feed into it.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * mDirtyFlags starts with every bit set, so the binding already counts as pending before the
 * constructor body calls invalidateAll.
 */
public class ItemMatchToFinishDoubleBindingImpl extends ItemMatchToFinishDoubleBinding {

    /**
     * No included layouts are declared, so mapBindings resolves only the ids listed in
     * sViewsWithIds.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slot numbers in the bindings array; slot 0 is kept for the root
     * LinearLayout read in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads; every slot number must be unique and below the array
        // size of 32 given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvimex.dradato.R.id.matchTypeAndRound, 1);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.courtName, 2);
        sViewsWithIds.put(com.galvimex.dradato.R.id.matchStatus, 3);
        sViewsWithIds.put(com.galvimex.dradato.R.id.startTime, 4);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 5);
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_layout_player_a, 6);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_a_1, 7);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_a_2, 8);
        sViewsWithIds.put(com.galvimex.dradato.R.id.image_layout_player_b, 9);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_b_1, 10);
        sViewsWithIds.put(com.galvimex.dradato.R.id.flag_b_2, 11);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_a, 12);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_a_1, 13);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_a_2, 14);
        // Slot 15 comes back as bindings[15], the first view handed to the superclass, so moving
        // an id to another slot means changing that cast as well.
        sViewsWithIds.put(com.galvimex.dradato.R.id.ball_a, 15);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_b, 16);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_b_1, 17);
        sViewsWithIds.put(com.galvimex.dradato.R.id.name_b_2, 18);
        sViewsWithIds.put(com.galvimex.dradato.R.id.ball_b, 19);
        sViewsWithIds.put(com.galvimex.dradato.R.id.point_a, 20);
        sViewsWithIds.put(com.galvimex.dradato.R.id.point_b, 21);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_a_set_1, 22);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_b_set_1, 23);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_a_set_2, 24);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_b_set_2, 25);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_a_set_3, 26);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_b_set_3, 27);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_a_set_4, 28);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_b_set_4, 29);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_a_set_5, 30);
        sViewsWithIds.put(com.galvimex.dradato.R.id.team_b_set_5, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 32 is the slot count: one for the root plus the 31 mapped ids.
     */
    public ItemMatchToFinishDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order, not slot order, so the two must stay
     * aligned; a slot holding a view of another type throws ClassCastException here.
     */
    private ItemMatchToFinishDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which agrees with onFieldChange never
        // reacting to one.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag on the root before setRootTag stores this binding on it, so the binding
        // can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking keeps this write from racing with executeBindings reading and clearing the flags
        // on another thread.
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock; once executeBindings has cleared the word, this returns
            // false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing, so a value set here never reaches a
        // view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the pending flags for zero in one locked step, so an invalidateAll that arrives
        // after the swap stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
