/*
 * Field-less singleton block value, told apart from the others only by identity.
 */
package app.home2;

public final class IdleState implements BlockValue {
    public static final IdleState INSTANCE = new IdleState();
}
