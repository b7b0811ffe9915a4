/*
 * View holder for two FrameLayout references, the root and a second frame, which the constructor
 * stores as given. getRoot returns the root, never secondFrame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import viewbinding.BaseViewHolder;

public final class TwinFrameBinding implements BaseViewHolder {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout secondFrame;

    public TwinFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout secondFrame) {
        this.rootView = rootView;
        this.secondFrame = secondFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }}
