/*
 * Concrete binding for the doubles match-result item. It finds the item's views and stores them in
 * the parent's fields. A static table maps each view id to a slot; mapBindings walks the view tree
 * and fills a 37-slot array, and the private constructor casts each slot into the matching parent
 * field. It keeps a dirty-flag word, guarded by the instance lock, that invalidateAll sets and
 * executeBindings clears. No variables or observable fields are handled, so a rebind updates no
 * view.
 */
package com.galvimex.dradato.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchResultDoubleBindingImpl extends ItemMatchResultDoubleBinding {

    /**
     * No included layouts are used, so the include table stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the ids
     * here use slots 1 to 36.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.date, 2);
        sViewsWithIds.put(R.id.info_layout, 3);
        sViewsWithIds.put(R.id.match_type_layout, 4);
        sViewsWithIds.put(R.id.match_type, 5);
        sViewsWithIds.put(R.id.round, 6);
        sViewsWithIds.put(R.id.info, 7);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 8);
        sViewsWithIds.put(R.id.end_by, 9);
        sViewsWithIds.put(R.id.table_layout, 10);
        sViewsWithIds.put(R.id.image_layout_player_a, 11);
        sViewsWithIds.put(R.id.flag_a_1, 12);
        sViewsWithIds.put(R.id.flag_a_2, 13);
        sViewsWithIds.put(R.id.image_layout_player_b, 14);
        sViewsWithIds.put(R.id.flag_b_1, 15);
        sViewsWithIds.put(R.id.flag_b_2, 16);
        sViewsWithIds.put(R.id.team_a, 17);
        sViewsWithIds.put(R.id.name_a_1, 18);
        sViewsWithIds.put(R.id.ranking_a_1, 19);
        sViewsWithIds.put(R.id.name_a_2, 20);
        sViewsWithIds.put(R.id.ranking_a_2, 21);
        sViewsWithIds.put(R.id.team_b, 22);
        sViewsWithIds.put(R.id.name_b_1, 23);
        sViewsWithIds.put(R.id.ranking_b_1, 24);
        sViewsWithIds.put(R.id.name_b_2, 25);
        sViewsWithIds.put(R.id.ranking_b_2, 26);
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchResultDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 37 is one slot for the root plus the 36 id slots in sViewsWithIds. mapBindings fills the
        // array before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order follows the table, not the field order of the parent constructor, so each
     * argument picks its own index. For example, R.id.flag_a_1 maps to 12, and bindings[12] is
     * cast to CircleImageView and becomes flagA1. date comes from slot 2, and details comes from
     * slot 8.
     */
    private ItemMatchResultDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            );
        // The root sits in slot 0 and is kept privately; it is a separate view from rootLayout,
        // which is slot 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root view by inflation, so the tag no longer holds layout
        // data once its views are mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
