/*
 * Click listener for a TicketsEmptyCalendarCell. Kind 0 runs the importTicket cell's click, and
 * every other kind runs the website cell's click. Each text cell is read from the owner's data
 * when the click happens.
 */
package app.tickets2;

import android.view.View;

import app.model6.TextCell;

public final class TicketsClickListener implements View.OnClickListener {
    public final int kind;
    public final TicketsEmptyCalendarCell owner;

    public TicketsClickListener(TicketsEmptyCalendarCell ticketsEmptyCalendarCell, int kind) {
        this.kind = kind;
        this.owner = ticketsEmptyCalendarCell;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TicketsEmptyCalendarCell ticketsEmptyCalendarCell = this.owner;
                TextCell importTicket = ticketsEmptyCalendarCell.data.importTicket;
                importTicket.onClick();
                return;
            // Any kind other than 0 comes here, including negative values.
            default:
                TicketsEmptyCalendarCell cell = this.owner;
                TextCell website = cell.data.website;
                website.onClick();
                return;
        }
    }
}
