/*
 * Concrete binding for the double winners item: it maps the inflated tree into eight slots, passes
 * the named views and the included players binding to the base class, and tracks pending work. The
 * class holds no variables or expressions, so a binding pass runs only the included binding's
 * pending bindings. mDirtyFlags is read and written under this object's monitor. invalidateAll
 * sets the all-dirty bit, a change from the included binding sets bit 0x1, and executeBindings
 * clears both before delegating. hasPendingBindings also asks the child, so the pair reports dirty
 * while either side is.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.R;

public class ItemMatchDetailsWinnersDoubleBindingImpl extends ItemMatchDetailsWinnersDoubleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the root, 1 the include container, 2 the included binding, and 3 to 7 the
        // views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include inside the view in slot 1 is bound into slot 2, using the included layout's
        // resource id.
        sIncludes.setIncludes(1, 
            new String[] {"include_player_double_image_layout"},
            new int[] {2},
            new int[] {R.layout.include_player_double_image_layout});
        // Views without binding tags, located by id and mapped to slots 3 through 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_title, 3);
        sViewsWithIds.put(R.id.progressBarWinnersA, 4);
        sViewsWithIds.put(R.id.winnersA, 5);
        sViewsWithIds.put(R.id.progressBarWinnersB, 6);
        sViewsWithIds.put(R.id.winnersB, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchDetailsWinnersDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills all eight slots from the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchDetailsWinnersDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included binding at local field id 0.
        super(bindingComponent, root, 1
            , (com.galvimex.dradato.databinding.IncludePlayerDoubleImageLayoutBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The include container's lookup tag is cleared together with the root's once mapping is
        // done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which also rebinds the included
        // layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 has no source in the flag mapping and stands for a full rebind; the
                // assignment drops any earlier bits.
                mDirtyFlags = 0x2L;
        }
        // The child must be invalidated too, because this binding's pass only forwards to it.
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
        // Pending work in the included binding counts as pending for this one.
        if (includePlayersLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout observes under the same lifecycle.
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
        // Only field id 0, the all-properties id, marks the include dirty; other ids return false
        // and request nothing.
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
        // Taking and clearing the flags under the lock lets a change made during the pass schedule
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work synchronously within this pass.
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
        // There are no variables; every id returns true and the value is ignored.
        return true;
    }
}
