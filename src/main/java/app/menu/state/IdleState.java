/*
 * A single shared LoadState subtype with no fields, compared through INSTANCE.
 */
package app.menu.state;

public final class IdleState extends LoadState {

    public static final IdleState INSTANCE = new IdleState();

}
