/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateY implements HomeAction {
    public static final ContentStateY INSTANCE = new ContentStateY();
}
