/*
 * Fills the parent class's view fields for item_match_interrupted from one walk of the inflated
 * tree. A static table maps 25 view ids to slots 1 to 25 of an Object array. mapBindings fills
 * that array, slot 0 holds the root LinearLayout, and the private constructor casts each slot into
 * the superclass fields. With no variables, the dirty flag only tracks whether a pass is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchInterruptedBindingImpl extends ItemMatchInterruptedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every view is found by id alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.match_type, 1);
        sViewsWithIds.put(R.id.round, 2);
        // info goes to slot 3, and the constructor passes bindings[3] as the info argument.
        sViewsWithIds.put(R.id.info, 3);
        // This id comes from com.galvimex.androlandgarros.R, not this package's R.
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 4);
        sViewsWithIds.put(R.id.start_time, 5);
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
        // Set views alternate between sides: side A takes the even slots 16 to 24 and side B the
        // odd slots 17 to 25.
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchInterruptedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 is the 25 mapped ids plus the root in slot 0, and it must stay one above the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemMatchInterruptedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor. A slot whose view is not of the
        // cast type throws a ClassCastException.
        super(bindingComponent, root, 0
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[4]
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
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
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
        // Clears the root view's plain tag now that mapBindings has placed it in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so lookups from that view return this object.
        setRootTag(root);
        // Replaces the all-bits-set starting flag with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the binding has no variables.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a concurrent invalidateAll or executeBindings is not seen
            // half done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any id without storing anything, because this binding keeps no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the flag under the lock; there are no values to push to views, so this only ends
        // the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
