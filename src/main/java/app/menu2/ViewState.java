/*
 * Pairs a menu item list with a cell list and gives the pair value equality. Two states holding
 * equal lists compare equal and hash alike.
 */
package app.menu2;

import java.util.ArrayList;

public final class ViewState {
    public final ArrayList cells;
    public final ArrayList menuItems;

    /**
     * The first argument becomes menuItems and the second becomes cells, the reverse of the field
     * declaration order.
     */
    public ViewState(ArrayList arrayList, ArrayList arrayList2) {
        this.menuItems = arrayList;
        this.cells = arrayList2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        ViewState viewState = (ViewState) obj;
        return this.menuItems.equals(viewState.menuItems) && this.cells.equals(viewState.cells);
    }

    public final int hashCode() {
        // The hash is 31 * menuItems.hashCode() + cells.hashCode(), built from the same two lists
        // equals compares. A null list makes both methods throw.
        return this.cells.hashCode() + (this.menuItems.hashCode() * 31);
    }

    public final String toString() {
        return "State(menuItems=" + this.menuItems + ", cells=" + this.cells + ")";
    }
}
