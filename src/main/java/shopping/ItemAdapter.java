/*
 * RecyclerView view holder whose item view is a ShoppingProductView. It keeps that view in a typed
 * field so binding code needs no cast from itemView.
 */
package shopping;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter extends RecyclerView.ViewHolder {
    public final ShoppingProductView productView;

    public ItemAdapter(ShoppingProductView shoppingProductView) {
        super(shoppingProductView);
        this.productView = shoppingProductView;
    }
}
