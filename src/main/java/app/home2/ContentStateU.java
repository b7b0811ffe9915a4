/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateU implements HomeAction {
    public static final ContentStateU INSTANCE = new ContentStateU();
}
