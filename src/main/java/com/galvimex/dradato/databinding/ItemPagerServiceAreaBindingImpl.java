/*
 * Fills the fields of ItemPagerServiceAreaBinding from the service-area layout. The constructor
 * finds the root LinearLayout and 29 views by id in a single pass over the view tree and hands
 * them to the base in its parameter order. It then tags the root with this binding and marks it
 * dirty. No variables or observed fields exist, so executeBindings merely clears the dirty flag,
 * and every view keeps what the holder of the binding sets on it directly.
 */
package com.galvimex.dradato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.androlandgarros.R;

public class ItemPagerServiceAreaBindingImpl extends ItemPagerServiceAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow entry order: picture, flag and name take 1 to 3, and the twelve service
        // TextViews take 4 to 15. The horizontal guidelines take 16 and 17, and the vertical Top
        // and Bottom pairs take 18 to 29.
        sViewsWithIds.put(R.id.image_player, 1);
        sViewsWithIds.put(R.id.flag_player, 2);
        sViewsWithIds.put(R.id.name_player, 3);
        sViewsWithIds.put(R.id.service1AdvantageWide, 4);
        sViewsWithIds.put(R.id.service1AdvantageBody, 5);
        sViewsWithIds.put(R.id.service1AdvantageCenter, 6);
        sViewsWithIds.put(R.id.service1DeuceCenter, 7);
        sViewsWithIds.put(R.id.service1DeuceBody, 8);
        sViewsWithIds.put(R.id.service1DeuceWide, 9);
        sViewsWithIds.put(R.id.service2AdvantageWide, 10);
        sViewsWithIds.put(R.id.service2AdvantageBody, 11);
        sViewsWithIds.put(R.id.service2AdvantageCenter, 12);
        sViewsWithIds.put(R.id.service2DeuceCenter, 13);
        sViewsWithIds.put(R.id.service2DeuceBody, 14);
        sViewsWithIds.put(R.id.service2DeuceWide, 15);
        sViewsWithIds.put(com.galvimex.dradato.R.id.horizontalGuidelineTop, 16);
        sViewsWithIds.put(com.galvimex.dradato.R.id.horizontalGuidelineBottom, 17);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline1Top, 18);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline1Bottom, 19);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline2Top, 20);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline2Bottom, 21);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline3Top, 22);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline3Bottom, 23);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline4Top, 24);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline4Bottom, 25);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline5Top, 26);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline5Bottom, 27);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline6Top, 28);
        sViewsWithIds.put(com.galvimex.dradato.R.id.verticalGuideline6Bottom, 29);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so the binding counts as pending from the first instant, before
     * invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;

    public ItemPagerServiceAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 30 is the root's slot 0 plus the 29 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ItemPagerServiceAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base's field-name order. horizontalGuidelineBottom precedes
        // horizontalGuidelineTop in the base, so bindings[17] goes before bindings[16]. Every
        // vertical pair is flipped the same way, from 19 before 18 through to 29 before 28.
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[25]
                , (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[27]
                , (androidx.constraintlayout.widget.Guideline) bindings[26]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , (androidx.constraintlayout.widget.Guideline) bindings[28]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root, so the
        // binding can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field and the root tag are set, because the rebind it schedules may
        // run against them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use. The result is true from construction
     * until executeBindings clears the flags, and true again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and returns true without keeping the value, so no view reacts to it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With 0 local fields given to the base there is no field to observe, and returning false
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The taken flags select no view updates; clearing them under the lock is the only effect,
        // and it ends the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
