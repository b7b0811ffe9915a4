/*
 * Concrete binding for the winners item: it maps the inflated tree into fourteen slots once, hands
 * the thirteen named views to the base class, and keeps a single dirty bit. The layout has no
 * includes, variables or observed fields, so a binding pass does nothing but clear that bit.
 * invalidateAll sets the bit and hasPendingBindings tests it, with no child binding to consult.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.R;

public class ItemMatchDetailsWinnersBindingImpl extends ItemMatchDetailsWinnersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is found by id, and each id gets a slot from 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.section_title, 2);
        sViewsWithIds.put(R.id.image_player_a, 3);
        sViewsWithIds.put(R.id.flag_player_a, 4);
        sViewsWithIds.put(R.id.name_player_a, 5);
        sViewsWithIds.put(R.id.image_player_b, 6);
        sViewsWithIds.put(R.id.flag_player_b, 7);
        sViewsWithIds.put(R.id.name_player_b, 8);
        sViewsWithIds.put(R.id.vertical_guideline, 9);
        sViewsWithIds.put(R.id.progressBarWinnersA, 10);
        sViewsWithIds.put(R.id.winnersA, 11);
        sViewsWithIds.put(R.id.progressBarWinnersB, 12);
        sViewsWithIds.put(R.id.winnersB, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchDetailsWinnersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMatchDetailsWinnersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no local field ids are registered for change callbacks.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag; the other views are located by id and their tags
        // are left as they are.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup for the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks the binding as needing a pass.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass; nothing is pushed to the views until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child binding, the dirty bit alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is observed, so every change reports that no
        // rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole pass; with no expressions there are no
        // views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @Nullable Object _v) {
        // There are no variables; every id returns true and the value is ignored.
        return true;
    }
}
