/*
 * A stateless HomeSection marker, reached through its single shared instance.
 */
package home;

public final class RetrySingleton implements HomeSection {

    public static final RetrySingleton INSTANCE = new RetrySingleton();

}
