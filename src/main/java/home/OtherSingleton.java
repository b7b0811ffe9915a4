/*
 * A stateless HomeSection marker, used through its one shared instance.
 */
package home;

public final class OtherSingleton implements HomeSection {

    public static final OtherSingleton INSTANCE = new OtherSingleton();

}
