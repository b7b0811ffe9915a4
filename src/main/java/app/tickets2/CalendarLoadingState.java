/*
 * Immutable SceneState that holds a loading flag and a list of cells, with equals, hashCode and
 * toString built from both fields.
 */
package app.tickets2;

import java.util.List;

public final /* data */ class CalendarLoadingState implements SceneState {
    public final boolean isLoading;
    public final List stateCells;

    public CalendarLoadingState(boolean isLoading, List list) {
        this.isLoading = isLoading;
        this.stateCells = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarLoadingState)) {
            return false;
        }
        CalendarLoadingState calendarLoadingState = (CalendarLoadingState) obj;
        // stateCells must not be null, because equals calls a method on it and so does hashCode.
        if (this.isLoading != calendarLoadingState.isLoading || !this.stateCells.equals(calendarLoadingState.stateCells)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int loadingHash;
        // 1231 and 1237 are the values Boolean.hashCode uses. For example, a loading state with an
        // empty list hashes to 1231 * 31 + 1 = 38162.
        if (this.isLoading) {
            loadingHash = 1231;
        } else {
            loadingHash = 1237;
        }
        return this.stateCells.hashCode() + (loadingHash * 31);
    }

    @Override
    public final String toString() {
        return "State(isLoading=" + this.isLoading + ", stateCells=" + this.stateCells + ")";
    }
}
