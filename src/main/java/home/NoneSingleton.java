/*
 * A single shared HomeSection instance with no state, compared only by identity.
 */
package home;

public final class NoneSingleton implements HomeSection {

    public static final NoneSingleton INSTANCE = new NoneSingleton();

}
