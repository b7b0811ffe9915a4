/*
 * Wires the doubles won-ball pager layout, including a nested binding for the included
 * player-image layout, and keeps that nested binding in step with this one. sIncludes tells
 * mapBindings to put the included binding in slot 2, under the LinearLayout in slot 1. The
 * constructor hands that binding to the parent along with one observed local field. Invalidation,
 * pending checks, the lifecycle owner and each binding pass are all forwarded to the nested
 * binding. A change it reports for field 0 sets flag 0x1 and returns true, so a rebind is
 * requested.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.R;

public class ItemMatchDetailsWonBallPagerDoubleBindingImpl extends ItemMatchDetailsWonBallPagerDoubleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view in slot 1, and its binding is placed in slot 2,
        // inflated from include_player_double_image_layout. That uses slots 0 to 2, so the ids
        // below start at 3, giving 8 slots in total.
        sIncludes.setIncludes(1, 
            new String[] {"include_player_double_image_layout"},
            new int[] {2},
            new int[] {com.galvimex.dradato.R.layout.include_player_double_image_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_title, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.prevBtn, 6);
        sViewsWithIds.put(R.id.nextBtn, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemMatchDetailsWonBallPagerDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchDetailsWonBallPagerDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag from both container views, since neither is exposed as a field of
        // the parent.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below. The nested binding is invalidated
                // separately, because this field does not cover its flags.
                mDirtyFlags = 0x2L;
        }
        includePlayersLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding may still owe work while this binding's flags are clear, for example
        // after only the nested binding was invalidated.
        if (includePlayersLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner, so anything it observes follows the same
        // lifecycle.
        includePlayersLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested binding registered by the parent constructor. Any
                // other id falls through and returns false.
                return onChangeIncludePlayersLayout((com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePlayersLayout(com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding IncludePlayersLayout, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class the change matters, so a rebind is
                // requested.
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work inside this pass. The flags read above are not
        // consulted to skip it.
        executeBindingsOn(includePlayersLayout);
    }
    /* flag mapping
        flag 0 (0x1L): includePlayersLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
