package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/ticket_list_exceeded_item: the ticket quota exceeded block.
 */
public final class TicketExceededBinding implements ViewBinding {
    public final CardView root;
    public final TextView description;
    public final TextView title;

    public TicketExceededBinding(CardView root, TextView description, TextView title) {
        this.root = root;
        this.description = description;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
