/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class EmptyState implements HomeAction {
    public static final EmptyState INSTANCE = new EmptyState();
}
