package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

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

    /** Inflates layout/ticket_list_exceeded_item and binds its views, as a generated view binding does. */
    public static TicketExceededBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ticket_list_exceeded_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new TicketExceededBinding((FrameLayout) view, view.findViewById(R.id.description), view.findViewById(R.id.title));
    }
}
