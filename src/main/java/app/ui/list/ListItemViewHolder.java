package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps the binding so its child views can be reached; its root becomes itemView.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final ViewDataBinding params;

    static {
        VIEW_TYPE = 0;
    }

    public ListItemViewHolder(ViewDataBinding viewBinding) {
        super(viewBinding.getRoot());
        this.params = viewBinding;
    }
}
