/*
 * A single stateless HomeSection instance, identified only by reference.
 */
package home;

public final class EmptyPlayersSingleton implements HomeSection {

    public static final EmptyPlayersSingleton INSTANCE = new EmptyPlayersSingleton();

}
