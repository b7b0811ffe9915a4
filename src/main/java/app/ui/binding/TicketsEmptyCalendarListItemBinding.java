/*
 * Holds the empty calendar item's views as final fields, set either by a direct constructor call
 * or by inflate, which builds the layout and finds each view by id. getRoot returns the ScrollView
 * root as a View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/**
 * Binding of layout/tickets_empty_calendar_list_item: the calendar with no tickets (texts, import
 * link and ticketing website button).
 */
public final class TicketsEmptyCalendarListItemBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView emptySubTitle;
    public final TextView emptyText1;
    public final TextView emptyText2;
    public final TextView emptyTitle;
    /**
     * Two FrameLayout and TextView pairs share a prefix: importTicketContainer with importTickets,
     * and openWebsiteButton with openWebsite.
     */
    public final FrameLayout importTicketContainer;
    public final TextView importTickets;
    public final TextView openWebsite;
    public final FrameLayout openWebsiteButton;

    /**
     * Eight arguments follow the root in name order. Six of them are TextViews, so swapping two of
     * them compiles.
     */
    public TicketsEmptyCalendarListItemBinding(ScrollView root, TextView emptySubTitle, TextView emptyText1,
            TextView emptyText2, TextView emptyTitle, FrameLayout importTicketContainer, TextView importTickets,
            TextView openWebsite, FrameLayout openWebsiteButton) {
        this.root = root;
        this.emptySubTitle = emptySubTitle;
        this.emptyText1 = emptyText1;
        this.emptyText2 = emptyText2;
        this.emptyTitle = emptyTitle;
        this.importTicketContainer = importTicketContainer;
        this.importTickets = importTickets;
        this.openWebsite = openWebsite;
        this.openWebsiteButton = openWebsiteButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates layout/tickets_empty_calendar_list_item and binds its views, as a generated view binding does. */
    public static TicketsEmptyCalendarListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is left to the addView below, which
        // runs only when attachToParent is true and then needs a non-null parent.
        View view = inflater.inflate(R.layout.tickets_empty_calendar_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast throws ClassCastException if the layout's root is not a ScrollView, and any id
        // missing from the layout leaves its field null.
        return new TicketsEmptyCalendarListItemBinding((ScrollView) view, view.findViewById(R.id.emptySubTitle),
                view.findViewById(R.id.emptyText1), view.findViewById(R.id.emptyText2), view.findViewById(R.id.emptyTitle),
                view.findViewById(R.id.importTicketContainer), view.findViewById(R.id.importTickets),
                view.findViewById(R.id.openWebsite), view.findViewById(R.id.openWebsiteButton));
    }
}
