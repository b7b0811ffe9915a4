/*
 * Holds the views of the unforced errors item. For each side, A and B, there is a photo and a flag
 * as CircleImageView, a name text and an errors text. The constructor stores them once, and
 * nothing in this class writes into them.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_match_details_unforced_errors: photo, flag and name of each player and
 * the unforced errors of each side.
 */
public abstract class ItemMatchDetailsUnforcedErrorsBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorsA;

  @NonNull
  public final TextView errorsB;

  /**
   * Flags and photos share the CircleImageView type, so mixing them up in the constructor call
   * compiles without complaint.
   */
  @NonNull
  public final CircleImageView flagPlayerA;

  @NonNull
  public final CircleImageView flagPlayerB;

  @NonNull
  public final CircleImageView imagePlayerA;

  @NonNull
  public final CircleImageView imagePlayerB;

  @NonNull
  public final TextView namePlayerA;

  @NonNull
  public final TextView namePlayerB;

  /**
   * Parameters run alphabetically: the errors texts, the flags, the photos, then the names, each
   * pair as A before B.
   */
  protected ItemMatchDetailsUnforcedErrorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorsA, TextView errorsB, CircleImageView flagPlayerA, CircleImageView flagPlayerB, CircleImageView imagePlayerA, CircleImageView imagePlayerB, TextView namePlayerA, TextView namePlayerB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorsA = errorsA;
    this.errorsB = errorsB;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
  }
}
