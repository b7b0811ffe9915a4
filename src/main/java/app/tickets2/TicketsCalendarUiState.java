/*
 * Top-level state of the calendar screen. It holds a SceneState such as CalendarLoadingState or
 * ContentState, a refreshing flag, and a handler that refresh() triggers through
 * TicketRefreshable. Equality covers all three fields.
 */
package app.tickets2;

import app.core.NoParamClickHandler;

import app.model6.TicketRefreshable;

public final /* data */ class TicketsCalendarUiState implements TicketRefreshable {
    public final NoParamClickHandler clickHandler;
    public final boolean isRefreshing;
    public final SceneState state;

    public TicketsCalendarUiState(SceneState sceneState, boolean isRefreshing, NoParamClickHandler noParamClickHandler) {
        this.state = sceneState;
        this.isRefreshing = isRefreshing;
        this.clickHandler = noParamClickHandler;
    }

    /**
     * Only the handler runs. This object stays unchanged, and isRefreshing keeps its value from
     * construction.
     */
    @Override
    public final void refresh() {
        this.clickHandler.onClick();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketsCalendarUiState)) {
            return false;
        }
        TicketsCalendarUiState ticketsCalendarUiState = (TicketsCalendarUiState) obj;
        if (!this.state.equals(ticketsCalendarUiState.state) || this.isRefreshing != ticketsCalendarUiState.isRefreshing || !this.clickHandler.equals(ticketsCalendarUiState.clickHandler)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int refreshingHash;
        int hashCode = this.state.hashCode() * 31;
        if (this.isRefreshing) {
            refreshingHash = 1231;
        } else {
            refreshingHash = 1237;
        }
        // The hash uses the handler's action field. For a state hashing to h with isRefreshing
        // false, it gives (31h + 1237) * 31 plus the action's hash.
        return this.clickHandler.action.hashCode() + ((hashCode + refreshingHash) * 31);
    }

    @Override
    public final String toString() {
        return "TicketsCalendarUiState(state=" + this.state + ", isRefreshing=" + this.isRefreshing + ", clickHandler=" + this.clickHandler + ")";
    }
}
