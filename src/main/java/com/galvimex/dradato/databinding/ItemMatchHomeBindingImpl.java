/*
 * Maps the inflated home match item onto the typed fields of its parent class and runs a binding
 * pass that sets nothing. The static table gives each of the 34 views with an id a slot from 1 to
 * 34. mapBindings fills a 35-slot array with the root in slot 0, and the constructor passes the
 * slots to the parent in the parent's field order. The dirty flag only records that a pass is
 * owed. executeBindings clears it and writes no view, so the fields carry whatever callers set on
 * them directly.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.R;

public class ItemMatchHomeBindingImpl extends ItemMatchHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of the entries here, not the parent's field order. The private
        // constructor reorders them when it calls super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.match_type, 1);
        sViewsWithIds.put(R.id.round, 2);
        sViewsWithIds.put(R.id.cort_name, 3);
        sViewsWithIds.put(R.id.divider_1, 4);
        sViewsWithIds.put(R.id.match_status, 5);
        sViewsWithIds.put(R.id.divider_2, 6);
        sViewsWithIds.put(R.id.match_time, 7);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 8);
        sViewsWithIds.put(R.id.image_layout_player_a, 9);
        sViewsWithIds.put(R.id.image_player_a, 10);
        sViewsWithIds.put(R.id.flag_player_a, 11);
        sViewsWithIds.put(R.id.image_layout_player_b, 12);
        sViewsWithIds.put(R.id.image_player_b, 13);
        sViewsWithIds.put(R.id.flag_player_b, 14);
        sViewsWithIds.put(R.id.team_a, 15);
        sViewsWithIds.put(R.id.name_player_a, 16);
        sViewsWithIds.put(R.id.ranking_player_a, 17);
        sViewsWithIds.put(R.id.service_player_a, 18);
        sViewsWithIds.put(R.id.team_b, 19);
        sViewsWithIds.put(R.id.name_player_b, 20);
        sViewsWithIds.put(R.id.ranking_player_b, 21);
        sViewsWithIds.put(R.id.service_player_b, 22);
        sViewsWithIds.put(R.id.point_a, 23);
        sViewsWithIds.put(R.id.point_b, 24);
        sViewsWithIds.put(R.id.team_a_set_1, 25);
        sViewsWithIds.put(R.id.team_b_set_1, 26);
        sViewsWithIds.put(R.id.team_a_set_2, 27);
        sViewsWithIds.put(R.id.team_b_set_2, 28);
        sViewsWithIds.put(R.id.team_a_set_3, 29);
        sViewsWithIds.put(R.id.team_b_set_3, 30);
        sViewsWithIds.put(R.id.team_a_set_4, 31);
        sViewsWithIds.put(R.id.team_b_set_4, 32);
        sViewsWithIds.put(R.id.team_a_set_5, 33);
        sViewsWithIds.put(R.id.team_b_set_5, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is one more than the highest slot, 34, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ItemMatchHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: the first argument, cortName, is bindings[3], the slot that
        // R.id.cort_name received above. teamASet2 is bindings[27], from team_a_set_2. An index
        // that does not match the table would hand the wrong view to a field, or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the mapping step used to find the root, since the root is not
        // exposed as a parent field.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding as pending and asks for its first pass to be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags under the lock. Any nonzero value means a pass
                // is owed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag matters here: there is no nested binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, but stores nothing, since there is no
        // variable to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so any change notice is ignored and no rebind
        // follows.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a flag set by invalidateAll during
            // this pass is either taken here or left for the next pass. Nothing else follows, so
            // no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
