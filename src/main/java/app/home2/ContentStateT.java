/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateT implements HomeAction {
    public static final ContentStateT INSTANCE = new ContentStateT();
}
