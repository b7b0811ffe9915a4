/*
 * Destination carrying two flags, showBack and openFirstTicket, compared field by field.
 */
package analytics;

public final class Tickets implements Destination
{
    public final boolean showBack;
    public final boolean openFirstTicket;
    
    public Tickets(final boolean showBack, final boolean openFirstTicket) {
        this.showBack = showBack;
        this.openFirstTicket = openFirstTicket;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Tickets) {
                final Tickets tickets = (Tickets)o;
                if (this.showBack == tickets.showBack && this.openFirstTicket == tickets.openFirstTicket) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Each boolean maps to 1231 or 1237, as in Boolean.hashCode; true,false gives 1231*31+1237
        // = 39398, and the four combinations all hash differently.
        return (this.showBack ? 1231 : 1237) * 31 + (this.openFirstTicket ? 1231 : 1237);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Tickets(showBack=");
        sb.append(this.showBack);
        sb.append(", openFirstTicket=");
        sb.append(this.openFirstTicket);
        sb.append(")");
        return sb.toString();
    }
}
