/*
 * Bundles a title, a subtitle, two text lines and two clickable text cells, and compares, hashes
 * and prints all six fields. TicketsClickListener triggers the importTicket and website cells
 * through its owner's data.
 */
package app.tickets2;

import app.model6.StringValue;
import app.model6.TextCell;

import jalrinia.HashUtils;

public final /* data */ class TicketsCalendarEmptyUi {
    /**
     * TicketsClickListener kind 0 calls this cell's onClick. Every other kind uses website.
     */
    public final TextCell importTicket;
    public final StringValue subTitle;
    public final StringValue text1;
    public final StringValue text2;
    public final StringValue title;
    public final TextCell website;

    public TicketsCalendarEmptyUi(StringValue title, StringValue subTitle, StringValue text1, StringValue text2, TextCell importTicket, TextCell website) {
        this.title = title;
        this.subTitle = subTitle;
        this.text1 = text1;
        this.text2 = text2;
        this.importTicket = importTicket;
        this.website = website;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketsCalendarEmptyUi)) {
            return false;
        }
        TicketsCalendarEmptyUi ticketsCalendarEmptyUi = (TicketsCalendarEmptyUi) obj;
        // Each field on this side must be non-null, because each one is compared with its own
        // equals.
        if (this.title.equals(ticketsCalendarEmptyUi.title) && this.subTitle.equals(ticketsCalendarEmptyUi.subTitle) && this.text1.equals(ticketsCalendarEmptyUi.text1) && this.text2.equals(ticketsCalendarEmptyUi.text2) && this.importTicket.equals(ticketsCalendarEmptyUi.importTicket) && this.website.equals(ticketsCalendarEmptyUi.website)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the title value's hash times 31. The subtitle, text1 and text2
        // values are folded in through HashUtils.combine in that order. importTicket and website
        // are then added with a factor of 31 between them, so changing the order changes the
        // result.
        return this.website.hashCode() + ((this.importTicket.hashCode() + HashUtils.combine(this.text2.getValue(), HashUtils.combine(this.text1.getValue(), HashUtils.combine(this.subTitle.getValue(), this.title.getValue().hashCode() * 31, 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TicketsCalendarEmptyUI(title=" + this.title + ", subTitle=" + this.subTitle + ", text1=" + this.text1 + ", text2=" + this.text2 + ", importTicket=" + this.importTicket + ", website=" + this.website + ")";
    }
}
