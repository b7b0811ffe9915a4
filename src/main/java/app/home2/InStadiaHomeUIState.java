/*
 * Holds the home screen's cells, a refreshing flag, a refresh action and a load-more action.
 * refresh() runs the stored refresh action. Equality, hashing and toString cover all four fields,
 * including the action objects, so two states with equal cells count as equal only if their
 * actions are equal as well.
 */
package app.home2;

import java.util.List;

import app.model6.TicketRefreshable;
import app.tickets2.ActionFunction;
import app.toolbar.model.SwitchedAction;

public final class InStadiaHomeUIState implements TicketRefreshable {
    public final List cells;
    public final boolean isRefreshing;
    public final SwitchedAction onRefresh;
    public final ActionFunction loadMore;

    public InStadiaHomeUIState(List list, boolean z, SwitchedAction switchedAction, ActionFunction actionFunction) {
        this.cells = list;
        this.isRefreshing = z;
        this.onRefresh = switchedAction;
        this.loadMore = actionFunction;
    }

    @Override
    public final void refresh() {
        // Delegates straight to the stored action.
        onRefresh.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InStadiaHomeUIState) {
                InStadiaHomeUIState mobileHomeUIState = (InStadiaHomeUIState) obj;
                if (this.cells.equals(mobileHomeUIState.cells) && this.isRefreshing == mobileHomeUIState.isRefreshing && this.onRefresh.equals(mobileHomeUIState.onRefresh) && this.loadMore.equals(mobileHomeUIState.loadMore)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order cells, isRefreshing, onRefresh, loadMore with multiplier
        // 31. The flag adds 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        return this.loadMore.hashCode() + ((this.onRefresh.hashCode() + (((this.cells.hashCode() * 31) + (this.isRefreshing ? 1231 : 1237)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The two actions are printed under the labels _onRefresh and _loadMore, not their field
        // names.
        return "InStadiaHomeUIState(cells=" + this.cells + ", isRefreshing=" + this.isRefreshing + ", _onRefresh=" + this.onRefresh + ", _loadMore=" + this.loadMore + ")";
    }
}
