/*
 * A stateless HomeSection marker whose single shared instance is compared by reference.
 */
package home;

public final class LoadingSingleton implements HomeSection {

    public static final LoadingSingleton INSTANCE = new LoadingSingleton();

}
