/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ErrorState implements HomeAction {
    public static final ErrorState INSTANCE = new ErrorState();
}
