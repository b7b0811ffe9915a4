/*
 * ListItem subtype that adds nothing and only passes its integer ID to the superclass.
 */
package app.content;

public final class TicketsMarker extends ListItem {
    public TicketsMarker(int ID) {
        super(ID);
    }
}
