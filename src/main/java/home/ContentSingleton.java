/*
 * One shared, stateless HomeSection value, compared only by identity.
 */
package home;

public final class ContentSingleton implements HomeSection {

    public static final ContentSingleton INSTANCE = new ContentSingleton();

}
