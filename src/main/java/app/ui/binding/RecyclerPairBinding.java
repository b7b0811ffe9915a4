/*
 * View binding holding two recycler views, where getRoot always returns primaryRecycler and
 * secondaryRecycler is only kept as a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView primaryRecycler;
    public final RecyclerView secondaryRecycler;
    @Override
    public final View getRoot() { return this.primaryRecycler; }

    public RecyclerPairBinding(RecyclerView primaryRecycler, RecyclerView secondaryRecycler) {
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
    }
}
