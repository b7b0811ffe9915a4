/*
 * Concrete binding for item_match_live. It fills its parent's view fields from a single tree walk
 * done by mapBindings, which stores each view whose id appears in sViewsWithIds at that slot and
 * the outer root at slot 0. The private constructor casts each slot into the parent's constructor,
 * clears the root's marker tag, attaches itself to the root and requests a first pass. A
 * dirty-flag word guarded by the instance lock tracks pending work: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchLiveBindingImpl extends ItemMatchLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include entries to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 36 are assigned below. Slot 1 holds the inner root_layout view, while slot 0,
        // kept for the outer root, is not listed.
        sViewsWithIds.put(R.id.root_layout, 1);
        // This id, and the one for details, are read from the com.galvimex.androlandgarros.R
        // class; a slot is filled only by a view carrying that id value.
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.date, 2);
        sViewsWithIds.put(R.id.info_layout, 3);
        sViewsWithIds.put(R.id.match_type_layout, 4);
        sViewsWithIds.put(R.id.match_type, 5);
        sViewsWithIds.put(R.id.round, 6);
        sViewsWithIds.put(R.id.info, 7);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 8);
        // Here the id is R.id.startTime, while the interrupted-double layout uses R.id.start_time;
        // code looking views up by id must use the one for each layout.
        sViewsWithIds.put(R.id.startTime, 9);
        sViewsWithIds.put(R.id.table_layout, 10);
        sViewsWithIds.put(R.id.image_layout_player_a, 11);
        sViewsWithIds.put(R.id.image_player_a, 12);
        sViewsWithIds.put(R.id.flag_player_a, 13);
        sViewsWithIds.put(R.id.image_layout_player_b, 14);
        sViewsWithIds.put(R.id.image_player_b, 15);
        sViewsWithIds.put(R.id.flag_player_b, 16);
        sViewsWithIds.put(R.id.team_a, 17);
        sViewsWithIds.put(R.id.name_player_a, 18);
        sViewsWithIds.put(R.id.ranking_player_a, 19);
        sViewsWithIds.put(R.id.service_player_a, 20);
        sViewsWithIds.put(R.id.team_b, 21);
        sViewsWithIds.put(R.id.name_player_b, 22);
        sViewsWithIds.put(R.id.ranking_player_b, 23);
        sViewsWithIds.put(R.id.service_player_b, 24);
        sViewsWithIds.put(R.id.point_a, 25);
        sViewsWithIds.put(R.id.point_b, 26);
        // Set cells alternate by side: team A's set n is slot 25 + 2n and team B's is slot 26 +
        // 2n, so set 5 uses slots 35 and 36.
        sViewsWithIds.put(R.id.team_a_set_1, 27);
        sViewsWithIds.put(R.id.team_b_set_1, 28);
        sViewsWithIds.put(R.id.team_a_set_2, 29);
        sViewsWithIds.put(R.id.team_b_set_2, 30);
        sViewsWithIds.put(R.id.team_a_set_3, 31);
        sViewsWithIds.put(R.id.team_b_set_3, 32);
        sViewsWithIds.put(R.id.team_a_set_4, 33);
        sViewsWithIds.put(R.id.team_b_set_4, 34);
        sViewsWithIds.put(R.id.team_a_set_5, 35);
        sViewsWithIds.put(R.id.team_b_set_5, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 37 is the slot count, one past the highest index (36) in sViewsWithIds.
     */
    public ItemMatchLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot for the matching parent parameter: rootLayout from slot 1,
     * namePlayerB from slot 22 because R.id.name_player_b maps there.
     */
    private ItemMatchLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            );
        // Slot 0 is the outer LinearLayout root, held privately and separate from rootLayout in
        // slot 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag mapBindings used to recognise the root, leaving the plain tag
        // unset.
        this.mboundView0.setTag(null);
        // Links this binding to the root, so DataBindingUtil lookups on that view return this
        // instance.
        setRootTag(root);
        // The field initializer has already put all ones in mDirtyFlags; this sets it to 1 and
        // schedules the first pass.
        invalidateAll();
    }




    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; requestRebind schedules the pass instead of executing
        // it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so a flag set from another thread is visible.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Recognises no variable ids; true is returned for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out and cleared under the lock; a later invalidateAll sets them
        // again and schedules another pass. No view is updated from the value taken.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
