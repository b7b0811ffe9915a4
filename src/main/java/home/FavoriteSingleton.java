package home;

/**
 * Stateless section marker. Compare it against INSTANCE, because equality is by reference.
 */
public final class FavoriteSingleton implements HomeSection {

    public static final FavoriteSingleton INSTANCE = new FavoriteSingleton();

}
