/*
 * Holds five distinct marker objects: loadingState, emptyState, errorState, retryState and
 * contentState. They differ only by identity, so they must be compared with ==.
 */
package home;

public final class StateMarker implements HomeItem {

    public static final StateMarker loadingState = new StateMarker();
    public static final StateMarker emptyState = new StateMarker();
    public static final StateMarker errorState = new StateMarker();
    public static final StateMarker retryState = new StateMarker();
    public static final StateMarker contentState = new StateMarker();

}
