/*
 * Supplies the concrete binding for item_match_result. It maps layout ids to numbered slots,
 * gathers the views into an array in one tree walk, and passes them to the superclass constructor
 * by slot. The layout has no variables or observed fields, so no view is ever updated here. A
 * synchronized long of dirty flags tracks pending work: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public class ItemMatchResultBindingImpl extends ItemMatchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its bindings slot. Slot 0 is the root, so the 32 mapped slots need an
   * array of 33. The two ids from com.galvimex.androlandgarros.R must also exist in the layout.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow layout order, not field order. The set scores alternate between teams:
    // team_a_set_1 is 23, team_b_set_1 is 24, and so on up to team_b_set_5 at 32.
    sViewsWithIds = new android.util.SparseIntArray();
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
    sViewsWithIds.put(R.id.image_player_a, 12);
    sViewsWithIds.put(R.id.flag_player_a, 13);
    sViewsWithIds.put(R.id.image_layout_player_b, 14);
    sViewsWithIds.put(R.id.image_player_b, 15);
    sViewsWithIds.put(R.id.flag_player_b, 16);
    sViewsWithIds.put(R.id.team_a, 17);
    sViewsWithIds.put(R.id.name_player_a, 18);
    sViewsWithIds.put(R.id.ranking_player_a, 19);
    sViewsWithIds.put(R.id.team_b, 20);
    sViewsWithIds.put(R.id.name_player_b, 21);
    sViewsWithIds.put(R.id.ranking_player_b, 22);
    sViewsWithIds.put(R.id.team_a_set_1, 23);
    sViewsWithIds.put(R.id.team_b_set_1, 24);
    sViewsWithIds.put(R.id.team_a_set_2, 25);
    sViewsWithIds.put(R.id.team_b_set_2, 26);
    sViewsWithIds.put(R.id.team_a_set_3, 27);
    sViewsWithIds.put(R.id.team_b_set_3, 28);
    sViewsWithIds.put(R.id.team_a_set_4, 29);
    sViewsWithIds.put(R.id.team_b_set_4, 30);
    sViewsWithIds.put(R.id.team_a_set_5, 31);
    sViewsWithIds.put(R.id.team_b_set_5, 32);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All ones until the constructor calls invalidateAll, so the binding reads as pending from the
   * start.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMatchResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 33 passed here is the array size that every mapped slot must fit inside.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  private ItemMatchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, hence 0. The casts follow the slots, so teamASet1 takes bindings[23] and
    // teamBSet1 takes bindings[24], matching the alternating numbering above.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[2]
      , (com.galvimex.dradato.ui.views.match.MatchDetailsButton) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
      , (android.widget.FrameLayout) bindings[11]
      , (android.widget.FrameLayout) bindings[14]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.TextView) bindings[7]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.TextView) bindings[5]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[22]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[31]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[32]
      );
    // Slot 0 holds the root LinearLayout, and its tag is cleared to null after mapping.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be found from that view later.
    setRootTag(root);
    // Narrows the flags to 0x1 and requests the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit stands for the whole binding, so the flags are assigned rather than ORed.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value means a pass is still due.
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
      // Reads and clears the flags under one lock, so a concurrent invalidateAll is kept for the
      // following pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never reports a change.
    return false;
  }
}
