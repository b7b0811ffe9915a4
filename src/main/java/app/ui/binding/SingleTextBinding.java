/*
 * View holder whose whole layout is one TextView. The same view is stored as rootView and returned
 * by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.BaseViewHolder;

public final class SingleTextBinding implements BaseViewHolder {
    @NonNull
    public final TextView rootView;

    public SingleTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }}
