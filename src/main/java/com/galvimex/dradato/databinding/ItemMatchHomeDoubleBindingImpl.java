/*
 * Fills the parent class's view fields for item_match_home_double by walking the inflated tree
 * once. A static table maps each view id to a slot in an Object array. mapBindings fills that
 * array, with slot 0 holding the root LinearLayout, and the private constructor casts each slot
 * into the superclass fields. No variables or observable fields are bound, so the dirty flag only
 * records whether a rebind was requested. invalidateAll sets the flag and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchHomeDoubleBindingImpl extends ItemMatchHomeDoubleBinding  {

    /**
     * No included layouts are listed, so mapBindings resolves views by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 40 are keyed by view id, and slot 0 is kept for the root, which is why
        // mapBindings is given a size of 41.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, cort_name goes to slot 3, and the private constructor passes bindings[3] as
        // its first view argument, cortName.
        sViewsWithIds.put(R.id.match_type, 1);
        sViewsWithIds.put(R.id.round, 2);
        sViewsWithIds.put(R.id.cort_name, 3);
        sViewsWithIds.put(R.id.divider_1, 4);
        sViewsWithIds.put(R.id.match_status, 5);
        sViewsWithIds.put(R.id.divider_2, 6);
        sViewsWithIds.put(R.id.match_time, 7);
        // This id comes from com.galvimex.androlandgarros.R, not this package's R. The details
        // view in the layout must carry that id.
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 8);
        sViewsWithIds.put(R.id.image_layout_player_a, 9);
        sViewsWithIds.put(R.id.flag_a_1, 10);
        sViewsWithIds.put(R.id.flag_a_2, 11);
        sViewsWithIds.put(R.id.image_layout_player_b, 12);
        sViewsWithIds.put(R.id.flag_b_1, 13);
        sViewsWithIds.put(R.id.flag_b_2, 14);
        sViewsWithIds.put(R.id.team_a, 15);
        sViewsWithIds.put(R.id.name_a_1, 16);
        sViewsWithIds.put(R.id.ranking_a_1, 17);
        sViewsWithIds.put(R.id.service_a_1, 18);
        sViewsWithIds.put(R.id.name_a_2, 19);
        sViewsWithIds.put(R.id.ranking_a_2, 20);
        sViewsWithIds.put(R.id.service_a_2, 21);
        sViewsWithIds.put(R.id.team_b, 22);
        sViewsWithIds.put(R.id.name_b_1, 23);
        sViewsWithIds.put(R.id.ranking_b_1, 24);
        sViewsWithIds.put(R.id.service_b_1, 25);
        sViewsWithIds.put(R.id.name_b_2, 26);
        sViewsWithIds.put(R.id.ranking_b_2, 27);
        sViewsWithIds.put(R.id.service_b_2, 28);
        sViewsWithIds.put(R.id.point_a, 29);
        sViewsWithIds.put(R.id.point_b, 30);
        // Set views alternate between sides: side A takes the odd slots 31 to 39 and side B the
        // even slots 32 to 40. The constructor picks them out in that pattern.
        sViewsWithIds.put(R.id.team_a_set_1, 31);
        sViewsWithIds.put(R.id.team_b_set_1, 32);
        sViewsWithIds.put(R.id.team_a_set_2, 33);
        sViewsWithIds.put(R.id.team_b_set_2, 34);
        sViewsWithIds.put(R.id.team_a_set_3, 35);
        sViewsWithIds.put(R.id.team_b_set_3, 36);
        sViewsWithIds.put(R.id.team_a_set_4, 37);
        sViewsWithIds.put(R.id.team_b_set_4, 38);
        sViewsWithIds.put(R.id.team_a_set_5, 39);
        sViewsWithIds.put(R.id.team_b_set_5, 40);
    }
    /**
     * The root LinearLayout from slot 0, which has no public field in the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchHomeDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and stores each view whose id is in sViewsWithIds at its slot.
        // The size argument must stay one above the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ItemMatchHomeDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Arguments follow the superclass parameter order, not slot
        // order, and each cast must match the real view class or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag now that mapBindings has placed it in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding from that view
        // return this object.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass. This replaces the all-bits-set
        // starting value of mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the writes and reads of mDirtyFlags in these methods from interleaving.
        synchronized(this) {
                // Only bit 0 is used, since there are no variables; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it here.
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
            // Returns true for any id without storing anything, because this binding holds no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so no change notification triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock. With nothing to apply, hasPendingBindings
        // then returns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
