/*
 * Plain view holder for a ConstraintLayout root and a FrameLayout content frame. The constructor
 * stores both references as given, and getRoot returns the root, never the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BaseViewHolder;

public final class CardContainerBinding implements BaseViewHolder {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    public CardContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentFrame
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }}
