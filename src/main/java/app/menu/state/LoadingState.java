/*
 * A single shared LoadState subtype with no fields, compared through INSTANCE.
 */
package app.menu.state;

public final class LoadingState extends LoadState {

    public static final LoadingState INSTANCE = new LoadingState();

}
