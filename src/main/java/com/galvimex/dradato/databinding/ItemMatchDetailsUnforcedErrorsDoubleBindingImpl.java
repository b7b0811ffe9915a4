/*
 * Concrete binding for the double unforced-errors item: it finds each view of the inflated tree
 * once, stores it in the base class fields and tracks whether a rebind is pending. The class has
 * no variables or expressions of its own, so a binding pass only runs the included players
 * layout's pending bindings. The state lives in mDirtyFlags, guarded by this object's monitor.
 * invalidateAll and change callbacks from the included binding set bits in it, hasPendingBindings
 * reads them together with the child's state, and executeBindings clears them before delegating to
 * the child.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.R;

public class ItemMatchDetailsUnforcedErrorsDoubleBindingImpl extends ItemMatchDetailsUnforcedErrorsDoubleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the view holding the include, 2 the included binding, and 3
        // to 5 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1, and its binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_player_double_image_layout"},
            new int[] {2},
            new int[] {R.layout.include_player_double_image_layout});
        // These views are reached by id rather than by binding tag, each mapped to its slot in the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_title, 3);
        sViewsWithIds.put(R.id.errorsA, 4);
        sViewsWithIds.put(R.id.errorsB, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchDetailsUnforcedErrorsDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a six-entry array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMatchDetailsUnforcedErrorsDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included binding, at local field id 0, which is the
        // case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the include container carry binding tags used only for lookup, so they are
        // cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root, which is what a later lookup of the binding for this
        // view returns.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the flag with no source in the mapping below and serves as the
                // everything-dirty marker; it replaces any earlier bits instead of adding to them.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because this binding's pass only forwards to it.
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
        // A clean parent still reports pending work while the included binding is dirty.
        if (includePlayersLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down makes the included layout observe under the same lifecycle as
        // this one.
        includePlayersLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePlayersLayout((com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePlayersLayout(com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding IncludePlayersLayout, int fieldId) {
        // Field id 0 is the library's all-properties id; only that change sets the include bit,
        // and any other id returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the pass sets a
        // fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work synchronously inside this pass.
        executeBindingsOn(includePlayersLayout);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePlayersLayout
        flag 1 (0x2L): null
        flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @Nullable Object _v) {
        // There are no variables to set; the value is ignored and true is returned for every id.
        return true;
    }
}
