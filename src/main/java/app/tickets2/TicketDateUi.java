/*
 * One day cell in the ticket calendar strip. It holds day and month texts, a status, a selection
 * flag, a date value and a click handler, and onClick passes clicks to that handler. It is a value
 * type: equals compares all seven fields, and hashCode mixes them in declaration order with
 * multiplier 31.
 */
package app.tickets2;

import app.core.SingleParamClickHandler;

import app.model6.Cell;
import app.model6.StringValue;

import app.ticket.SceneMeta;

import jalrinia.HashUtils;

public final /* data */ class TicketDateUi implements Cell {
    public final SingleParamClickHandler clickHandler;
    /**
     * ContentState reads this value to build its tabIds list.
     */
    public final long date;
    public final StringValue day;
    public final long id;
    public final boolean isSelected;
    public final StringValue month;
    /**
     * equals compares status with != rather than equals, so two cells match only when they share
     * the same SceneMeta instance.
     */
    public final SceneMeta status;

    public TicketDateUi(long id, StringValue day, StringValue month, SceneMeta status, boolean isSelected, long date, SingleParamClickHandler clickHandler) {
        this.id = id;
        this.day = day;
        this.month = month;
        this.status = status;
        this.isSelected = isSelected;
        this.date = date;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onClick() {
        // clickHandler must not be null. It is also compared in equals and hashed in hashCode.
        this.clickHandler.onClick();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketDateUi)) {
            return false;
        }
        TicketDateUi ticketDateUi = (TicketDateUi) obj;
        if (this.id != ticketDateUi.id || !this.day.equals(ticketDateUi.day) || !this.month.equals(ticketDateUi.month) || this.status != ticketDateUi.status || this.isSelected != ticketDateUi.isSelected || this.date != ticketDateUi.date || !this.clickHandler.equals(ticketDateUi.clickHandler)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int selectedHash;
        long idValue = this.id;
        // The long id is folded to an int by XORing its high and low halves. For example, id
        // 0x100000002 gives 0x100000002 ^ 1, which truncates to 3. The result is then multiplied
        // by 31.
        int combine = HashUtils.combine(this.month.getValue(), HashUtils.combine(this.day.getValue(), ((int) (idValue ^ (idValue >>> 32))) * 31, 31), 31);
        int hashCode = this.status.hashCode();
        if (this.isSelected) {
            selectedHash = 1231;
        } else {
            selectedHash = 1237;
        }
        long dateValue = this.date;
        // The date is folded the same way as the id. The clickHandler hash is added last, with no
        // multiplier.
        return this.clickHandler.hashCode() + ((((((hashCode + combine) * 31) + selectedHash) * 31) + ((int) (dateValue ^ (dateValue >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        return "TicketDateUi(id=" + this.id + ", day=" + this.day + ", month=" + this.month + ", status=" + this.status + ", isSelected=" + this.isSelected + ", date=" + this.date + ", clickHandler=" + this.clickHandler + ")";
    }
}
