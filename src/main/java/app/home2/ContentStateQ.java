/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateQ implements HomeAction {
    public static final ContentStateQ INSTANCE = new ContentStateQ();
}
