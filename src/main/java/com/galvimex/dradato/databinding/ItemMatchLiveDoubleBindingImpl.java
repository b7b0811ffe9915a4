/*
 * Supplies the concrete binding for item_match_live_double. It maps each layout view id to a
 * numbered slot, collects the views into an array in one pass, and hands them to the superclass
 * constructor by slot. The layout declares no variables or observed fields, so setVariable,
 * onFieldChange and executeBindings touch no views. A long of dirty flags is the only mutable
 * state: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. Every access to the flags is synchronized on
 * this binding.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchLiveDoubleBindingImpl extends ItemMatchLiveDoubleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each slot number is an index into the array that mapBindings fills. Slot 0 is left for the
    // root view, so the numbering runs from 1 to 42.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    // date and details take their ids from com.galvimex.androlandgarros.R, not this package's
    // R; both ids must exist in the inflated layout.
    sViewsWithIds.put(com.galvimex.androlandgarros.R.id.date, 2);
    sViewsWithIds.put(R.id.info_layout, 3);
    sViewsWithIds.put(R.id.match_type_layout, 4);
    sViewsWithIds.put(R.id.match_type, 5);
    sViewsWithIds.put(R.id.round, 6);
    sViewsWithIds.put(R.id.info, 7);
    sViewsWithIds.put(com.galvimex.androlandgarros.R.id.details, 8);
    sViewsWithIds.put(R.id.startTime, 9);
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
    sViewsWithIds.put(R.id.service_a_1, 20);
    sViewsWithIds.put(R.id.name_a_2, 21);
    sViewsWithIds.put(R.id.ranking_a_2, 22);
    sViewsWithIds.put(R.id.service_a_2, 23);
    sViewsWithIds.put(R.id.team_b, 24);
    sViewsWithIds.put(R.id.name_b_1, 25);
    sViewsWithIds.put(R.id.ranking_b_1, 26);
    sViewsWithIds.put(R.id.service_b_1, 27);
    sViewsWithIds.put(R.id.name_b_2, 28);
    sViewsWithIds.put(R.id.ranking_b_2, 29);
    sViewsWithIds.put(R.id.service_b_2, 30);
    sViewsWithIds.put(R.id.point_a, 31);
    sViewsWithIds.put(R.id.point_b, 32);
    sViewsWithIds.put(R.id.team_a_set_1, 33);
    sViewsWithIds.put(R.id.team_b_set_1, 34);
    sViewsWithIds.put(R.id.team_a_set_2, 35);
    sViewsWithIds.put(R.id.team_b_set_2, 36);
    sViewsWithIds.put(R.id.team_a_set_3, 37);
    sViewsWithIds.put(R.id.team_b_set_3, 38);
    sViewsWithIds.put(R.id.team_a_set_4, 39);
    sViewsWithIds.put(R.id.team_b_set_4, 40);
    sViewsWithIds.put(R.id.team_a_set_5, 41);
    sViewsWithIds.put(R.id.team_b_set_5, 42);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll call narrows the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMatchLiveDoubleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns 43 entries: slot 0 for the root plus slots
    // 1 to 42 from sViewsWithIds. Mapping another view means giving it slot 43 and raising this
    // count to 44.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }
  private ItemMatchLiveDoubleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because no observable fields are tracked. Each cast index
    // must equal the slot its id got above; for example, bindings[2] is the date view and
    // bindings[8] is the details button.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[2]
      , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[8]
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
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[29]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.ImageView) bindings[30]
      , (android.widget.TextView) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
      , (android.widget.TextView) bindings[33]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[37]
      , (android.widget.TextView) bindings[39]
      , (android.widget.TextView) bindings[41]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
      , (android.widget.TextView) bindings[34]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[38]
      , (android.widget.TextView) bindings[40]
      , (android.widget.TextView) bindings[42]
      );
    // Slot 0 is the root itself, a LinearLayout. Its tag is set to null once the views have been
    // mapped.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so that later lookups from that view find it.
    setRootTag(root);
    // Marks the binding dirty and requests its first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags rather than ORing into them. With only one flag bit in use, 0x1
        // marks everything dirty.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, so the requested pass can take the lock itself when it runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value counts as pending, including the all-ones starting value.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so an invalidateAll during the pass sets
      // fresh bits for the next pass. After this, hasPendingBindings returns false until the next
      // invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields were registered for observation, so no field change ever triggers a rebind.
    return false;
  }
}
