/*
 * Abstract data binding for the doubles player block. A subclass finds the views and passes them
 * up through the constructor, which stores them in twelve fields. Each side, A and B, has players
 * 1 and 2, and each player has a flag, a photo and a name. So the fields form a grid named by
 * kind, side and number. The base ViewDataBinding keeps the binding component, root and local
 * field count.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of include_player_double_image_layout: photo, flag and name of the two players
 * of each side of a doubles match.
 */
public abstract class IncludePlayerDoubleImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView flagPlayerA1;

  @NonNull
  public final CircleImageView flagPlayerA2;

  @NonNull
  public final CircleImageView flagPlayerB1;

  @NonNull
  public final CircleImageView flagPlayerB2;

  @NonNull
  public final CircleImageView imagePlayerA1;

  @NonNull
  public final CircleImageView imagePlayerA2;

  @NonNull
  public final CircleImageView imagePlayerB1;

  @NonNull
  public final CircleImageView imagePlayerB2;

  @NonNull
  public final TextView namePlayerA1;

  @NonNull
  public final TextView namePlayerA2;

  @NonNull
  public final TextView namePlayerB1;

  @NonNull
  public final TextView namePlayerB2;

  /**
   * The views arrive as all flags, then all images, then all names, each in the order A1, A2, B1,
   * B2. All eight image views share the type CircleImageView, so swapping two arguments still
   * compiles but puts a photo where a flag belongs.
   */
  protected IncludePlayerDoubleImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView flagPlayerA1, CircleImageView flagPlayerA2,
      CircleImageView flagPlayerB1, CircleImageView flagPlayerB2, CircleImageView imagePlayerA1,
      CircleImageView imagePlayerA2, CircleImageView imagePlayerB1, CircleImageView imagePlayerB2,
      TextView namePlayerA1, TextView namePlayerA2, TextView namePlayerB1, TextView namePlayerB2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagPlayerA1 = flagPlayerA1;
    this.flagPlayerA2 = flagPlayerA2;
    this.flagPlayerB1 = flagPlayerB1;
    this.flagPlayerB2 = flagPlayerB2;
    this.imagePlayerA1 = imagePlayerA1;
    this.imagePlayerA2 = imagePlayerA2;
    this.imagePlayerB1 = imagePlayerB1;
    this.imagePlayerB2 = imagePlayerB2;
    this.namePlayerA1 = namePlayerA1;
    this.namePlayerA2 = namePlayerA2;
    this.namePlayerB1 = namePlayerB1;
    this.namePlayerB2 = namePlayerB2;
  }
}
