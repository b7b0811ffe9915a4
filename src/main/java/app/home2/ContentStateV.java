/*
 * Field-less singleton home action, told apart from the others only by identity.
 */
package app.home2;

public final class ContentStateV implements HomeAction {
    public static final ContentStateV INSTANCE = new ContentStateV();
}
