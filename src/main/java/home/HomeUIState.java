/*
 * Immutable state for the home screen: a raw list of cells, a refreshing flag, and handlers for
 * refresh, resume and pause. refresh() forwards to onRefresh, so any TicketRefreshable caller
 * triggers that same handler.
 */
package home;

import app.model6.TicketRefreshable;
import app.news2.InputHandler;

import java.util.List;

public record HomeUIState(
        List cells,
        boolean isRefreshing,
        InputHandler onRefresh,
        InputHandler onResume,
        InputHandler onPause
) implements TicketRefreshable {

    @Override
    public void refresh() {
        onRefresh.invoke();
    }

    @Override
    public int hashCode() {
        // Booleans hash to 1231 or 1237, as Boolean.hashCode does. For example, an empty list with
        // isRefreshing true gives (1*31+1231)*31 = 39122 before the handlers are added.
        int hash = (cells.hashCode() * 31 + (isRefreshing ? 1231 : 1237)) * 31;
        int hash1 = (onRefresh.hashCode() + hash) * 31;
        int hash2 = (onResume.hashCode() + hash1) * 31;
        return onPause.hashCode() + hash2;
    }

    @Override
    public String toString() {
        return "HomeUIState(cells=" + cells + ", isRefreshing=" + isRefreshing + ", _onRefresh=" + onRefresh
                + ", _onResume=" + onResume + ", _onPause=" + onPause + ")";
    }

}
