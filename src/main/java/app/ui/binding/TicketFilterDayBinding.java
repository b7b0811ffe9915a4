package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/item_ticket_filter_day: one day of the tickets calendar's strip.
 */
public final class TicketFilterDayBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView day;
    public final TextView month;

    public TicketFilterDayBinding(LinearLayout root, TextView day, TextView month) {
        this.root = root;
        this.day = day;
        this.month = month;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
