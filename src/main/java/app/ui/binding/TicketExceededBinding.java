package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a title and description block: layout/ticket_list_exceeded_item (the ticket quota
 * exceeded block, a CardView) and layout/tickets_timeout_list_item (the timeout message, a ScrollView).
 */
public final class TicketExceededBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView description;
    public final TextView title;

    public TicketExceededBinding(FrameLayout root, TextView description, TextView title) {
        this.root = root;
        this.description = description;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
