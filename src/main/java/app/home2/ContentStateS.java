/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateS implements HomeAction {
    public static final ContentStateS INSTANCE = new ContentStateS();
}
