/*
 * Concrete binding for the service-area-double layout. At construction it walks the inflated view
 * tree once and collects the 35 views listed in sViewsWithIds, plus the root, into a 36-slot
 * array. It then hands them to the abstract parent in the parent's parameter order. No variables
 * or observed fields are handled, so the rebind cycle is one dirty bit: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set. That flag is the only mutable state, and every read or write of it is synchronized on the
 * binding.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.dradato.R;

public class ItemPagerServiceAreaDoubleBindingImpl extends ItemPagerServiceAreaDoubleBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * ids take slots 1 through 35. For example, the divider id is stored at 9, so bindings[9]
     * becomes the divider argument in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read afterwards, so every instance shares the
        // same table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_player1, 1);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.image_player1, 2);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.flag_player1, 3);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.name_player1, 4);
        sViewsWithIds.put(R.id.layout_player2, 5);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.image_player2, 6);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.flag_player2, 7);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.name_player2, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service1AdvantageWide, 10);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service1AdvantageBody, 11);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service1AdvantageCenter, 12);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service1DeuceCenter, 13);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service1DeuceBody, 14);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service1DeuceWide, 15);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service2AdvantageWide, 16);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service2AdvantageBody, 17);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service2AdvantageCenter, 18);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service2DeuceCenter, 19);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service2DeuceBody, 20);
        sViewsWithIds.put(com.galvimex.androlandgarros.R.id.service2DeuceWide, 21);
        sViewsWithIds.put(R.id.horizontalGuidelineTop, 22);
        sViewsWithIds.put(R.id.horizontalGuidelineBottom, 23);
        sViewsWithIds.put(R.id.verticalGuideline1Top, 24);
        sViewsWithIds.put(R.id.verticalGuideline1Bottom, 25);
        sViewsWithIds.put(R.id.verticalGuideline2Top, 26);
        sViewsWithIds.put(R.id.verticalGuideline2Bottom, 27);
        sViewsWithIds.put(R.id.verticalGuideline3Top, 28);
        sViewsWithIds.put(R.id.verticalGuideline3Bottom, 29);
        sViewsWithIds.put(R.id.verticalGuideline4Top, 30);
        sViewsWithIds.put(R.id.verticalGuideline4Bottom, 31);
        sViewsWithIds.put(R.id.verticalGuideline5Top, 32);
        sViewsWithIds.put(R.id.verticalGuideline5Bottom, 33);
        sViewsWithIds.put(R.id.verticalGuideline6Top, 34);
        sViewsWithIds.put(R.id.verticalGuideline6Bottom, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings returns an Object array of length 36: index 0 is the root view and indices 1 to
     * 35 follow sViewsWithIds. 36 is the 35 table entries plus the root slot, so a new entry in
     * the table also needs this count raised, or its slot would fall outside the array.
     */
    public ItemPagerServiceAreaDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because nothing is observed. Each slot is then cast to its
     * view type in the parent's parameter order, not slot order; for example, flagPlayer1 comes
     * from slot 3. A cast throws ClassCastException if the view at that id has a different type.
     */
    private ItemPagerServiceAreaDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            );
        // Slot 0 holds the root LinearLayout; it is kept here because the parent has no field for
        // it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the root's plain tag to null once mapping is done. setRootTag then stores the
        // binding on the root so the view can be traced back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with bit 0, so hasPendingBindings stays true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; assigning 0x1L replaces whatever bits were set before.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the base class schedules the rebind without this
        // binding's monitor being held.
        requestRebind();
    }

    /**
     * True from construction, or from any invalidateAll, until executeBindings clears the flag;
     * there are no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variableId, including ids this binding never uses.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0 nothing is registered as observed, so there is no change that
     * should trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty flags under the lock. There are no views to update, so clearing
     * the flag is its whole effect and turns hasPendingBindings false.
     */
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
