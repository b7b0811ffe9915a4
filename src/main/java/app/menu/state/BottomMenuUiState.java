/*
 * Holds the bottom menu's item list and gives it value semantics: two states are equal when their
 * lists are equal, and hashCode and toString follow the list.
 */
package app.menu.state;

import java.util.ArrayList;

public final class BottomMenuUiState {
    /**
     * Must not be null, because equals, hashCode and toString all call into it.
     */
    public final ArrayList<?> items;

    public BottomMenuUiState(ArrayList<?> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        // After the identity check, only another BottomMenuUiState whose list is equal matches, so
        // null and other types give false.
        if (this != other) {
            if (other instanceof BottomMenuUiState) {
                if (this.items.equals(((BottomMenuUiState) other).items))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return "BottomMenuUIState(items=" + this.items + ")";
    }
}
