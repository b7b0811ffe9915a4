/*
 * A stateless HomeSection marker with one shared instance, compared by reference.
 */
package home;

public final class ErrorSingleton implements HomeSection {

    public static final ErrorSingleton INSTANCE = new ErrorSingleton();

}
