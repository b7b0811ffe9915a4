/*
 * Inflates draws_round_view straight into a given parent and binds its two required children,
 * background and recyclerView. bind checks them one at a time and reports the first id that is
 * missing.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.dradato.R;

/**
 * View binding of draws_round_view, a merge layout: its root is the parent it is inflated into.
 */
public final class DrawsRoundViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView recyclerView;

  private DrawsRoundViewBinding(@NonNull ViewGroup rootView, @NonNull View background,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.background = background;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawsRoundViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Without an attach flag, a non-null root means the inflated children are added to parent,
    // which a merge layout requires. So this inflate has no attachToParent choice, and parent
    // can't be null.
    inflater.inflate(R.layout.draws_round_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DrawsRoundViewBinding bind(@NonNull ViewGroup rootView) {
    // id is updated before each lookup, so the exception names the view that failed. For example,
    // if background is found but recyclerView isn't, the message names recyclerView.
    int id = R.id.background;
    View background = ViewBindings.findChildViewById(rootView, id);
    if (background != null) {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        return new DrawsRoundViewBinding(rootView, background, recyclerView);
      }
    }
    // Reached only when one of the two lookups returned null.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
