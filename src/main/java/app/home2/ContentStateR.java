/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateR implements HomeAction {
    public static final ContentStateR INSTANCE = new ContentStateR();
}
