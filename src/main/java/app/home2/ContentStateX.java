/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateX implements HomeAction {
    public static final ContentStateX INSTANCE = new ContentStateX();
}
