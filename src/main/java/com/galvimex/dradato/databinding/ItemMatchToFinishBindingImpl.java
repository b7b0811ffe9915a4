/*
 * Concrete binding for item_match_to_finish that finds its 25 named views through a fixed
 * id-to-slot table and hands them to the superclass constructor. Beyond that it does no binding
 * work, because it declares no variables or observed fields. Its only state is a dirty-flag word
 * guarded by the object's lock. invalidateAll sets the word and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings reads and clears it.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchToFinishBindingImpl extends ItemMatchToFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the layout's id order starting at 1, with the A and B set fields
        // interleaved: team_a_set_1 is 16, team_b_set_1 is 17, and so on up to team_b_set_5 at 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.matchTypeAndRound, 1);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.courtName, 2);
        sViewsWithIds.put(R.id.matchStatus, 3);
        sViewsWithIds.put(R.id.startTime, 4);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 5);
        sViewsWithIds.put(R.id.image_layout_player_a, 6);
        sViewsWithIds.put(R.id.image_player_a, 7);
        sViewsWithIds.put(R.id.flag_player_a, 8);
        sViewsWithIds.put(R.id.image_layout_player_b, 9);
        sViewsWithIds.put(R.id.image_player_b, 10);
        sViewsWithIds.put(R.id.flag_player_b, 11);
        sViewsWithIds.put(R.id.name_player_a, 12);
        sViewsWithIds.put(R.id.name_player_b, 13);
        sViewsWithIds.put(R.id.point_a, 14);
        sViewsWithIds.put(R.id.point_b, 15);
        sViewsWithIds.put(R.id.team_a_set_1, 16);
        sViewsWithIds.put(R.id.team_b_set_1, 17);
        sViewsWithIds.put(R.id.team_a_set_2, 18);
        sViewsWithIds.put(R.id.team_b_set_2, 19);
        sViewsWithIds.put(R.id.team_a_set_3, 20);
        sViewsWithIds.put(R.id.team_b_set_3, 21);
        sViewsWithIds.put(R.id.team_a_set_4, 22);
        sViewsWithIds.put(R.id.team_b_set_4, 23);
        sViewsWithIds.put(R.id.team_a_set_5, 24);
        sViewsWithIds.put(R.id.team_b_set_5, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemMatchToFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: index 0 for the root LinearLayout and 1 to 25 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private ItemMatchToFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass's alphabetical order, not slot order. For the set fields
        // this means the even slots 16 to 24 go to teamASet1 to teamASet5, and the odd slots 17 to
        // 25 go to teamBSet1 to teamBSet5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used on the root. setRootTag then stores this binding
        // there, so later lookups from the root view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings; until that runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Returns true for any id without storing the value, since this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The constructor registers zero local fields, so no case can match and changes are never
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock so that a concurrent invalidateAll is
            // not lost; with nothing to apply, this only marks the binding clean.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
