/*
 * Concrete binding for item_match_interrupted_double that fills the view fields of its abstract
 * parent. The public constructor has mapBindings walk the root's view tree once. Each view whose
 * id appears in sViewsWithIds is stored at that id's slot, with the root in slot 0, and the
 * private constructor casts those slots into the parent's constructor. Rebinding is tracked by a
 * dirty-flag word guarded by the instance lock: invalidateAll sets it and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchInterruptedDoubleBindingImpl extends ItemMatchInterruptedDoubleBinding {

    /**
     * There are no included layouts here, so this stays null and mapBindings does no include
     * handling.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 31 are used, and slot 0 is
     * reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.match_type, 1);
        sViewsWithIds.put(R.id.round, 2);
        sViewsWithIds.put(R.id.info, 3);
        // This id is read from the com.galvimex.androlandgarros.R class rather than
        // com.galvimex.dradato.R; slot 4 is filled only by a view carrying that id value.
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 4);
        sViewsWithIds.put(R.id.start_time, 5);
        sViewsWithIds.put(R.id.image_layout_player_a, 6);
        sViewsWithIds.put(R.id.flag_a_1, 7);
        sViewsWithIds.put(R.id.flag_a_2, 8);
        sViewsWithIds.put(R.id.image_layout_player_b, 9);
        sViewsWithIds.put(R.id.flag_b_1, 10);
        sViewsWithIds.put(R.id.flag_b_2, 11);
        sViewsWithIds.put(R.id.team_a, 12);
        sViewsWithIds.put(R.id.name_a_1, 13);
        sViewsWithIds.put(R.id.name_a_2, 14);
        sViewsWithIds.put(R.id.ball_a, 15);
        sViewsWithIds.put(R.id.team_b, 16);
        sViewsWithIds.put(R.id.name_b_1, 17);
        sViewsWithIds.put(R.id.name_b_2, 18);
        sViewsWithIds.put(R.id.ball_b, 19);
        sViewsWithIds.put(R.id.point_a, 20);
        sViewsWithIds.put(R.id.point_b, 21);
        // Set cells alternate between sides: team A's set n sits in slot 20 + 2n and team B's in
        // slot 21 + 2n, so set 3 uses slots 26 and 27.
        sViewsWithIds.put(R.id.team_a_set_1, 22);
        sViewsWithIds.put(R.id.team_b_set_1, 23);
        sViewsWithIds.put(R.id.team_a_set_2, 24);
        sViewsWithIds.put(R.id.team_b_set_2, 25);
        sViewsWithIds.put(R.id.team_a_set_3, 26);
        sViewsWithIds.put(R.id.team_b_set_3, 27);
        sViewsWithIds.put(R.id.team_a_set_4, 28);
        sViewsWithIds.put(R.id.team_b_set_4, 29);
        sViewsWithIds.put(R.id.team_a_set_5, 30);
        sViewsWithIds.put(R.id.team_b_set_5, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Called by the runtime with the root view; 32 is the slot count, one more than the highest
     * index in sViewsWithIds.
     */
    public ItemMatchInterruptedDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the views mapBindings found, in slot order. Each cast takes the slot matching
     * the parent's parameter: ballA comes from slot 15 because R.id.ball_a maps to 15, and
     * matchType from slot 1.
     */
    private ItemMatchInterruptedDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[4]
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
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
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
        // Slot 0 is the layout's root LinearLayout; it is kept privately because the parent has no
        // field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag that let mapBindings recognise the root, leaving the
        // view's plain tag unset.
        this.mboundView0.setTag(null);
        // Associates this binding with the root, so later DataBindingUtil lookups on that view
        // return this instance.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call
        // overwrites it with 1 and schedules the first pass.
        invalidateAll();
    }




    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and any non-zero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executePendingBindings rather than
        // running bindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled here: true is returned for any id and the value is not
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock; a later invalidateAll sets them again
        // and schedules another pass. No view is updated from the value taken.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
