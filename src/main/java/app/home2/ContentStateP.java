/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateP implements HomeAction {
    public static final ContentStateP INSTANCE = new ContentStateP();
}
