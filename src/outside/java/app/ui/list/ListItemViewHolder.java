package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemBinding;

/**
 * Keeps the binding so its child views can be reached; its root becomes itemView.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final ItemBinding params;

    static {
        VIEW_TYPE = 0;
    }

    public ListItemViewHolder(ItemBinding viewBinding) {
        super(viewBinding.root);
        this.params = viewBinding;
    }
}
