/*
 * Wraps one calendar day's root, day and month views, and can build them from the layout through
 * inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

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

    /** Inflates layout/item_ticket_filter_day and binds its views, as a generated view binding does. */
    public static TicketFilterDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the root's
        // attributes without attaching. A null parent with attachToParent true fails at addView
        // below.
        View view = inflater.inflate(R.layout.item_ticket_filter_day, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout, and a
        // missing day or month id leaves that field null.
        return new TicketFilterDayBinding((LinearLayout) view, view.findViewById(R.id.day), view.findViewById(R.id.month));
    }
}
