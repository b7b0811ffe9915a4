/*
 * Stateless FavoritesDestination: any two Favorites instances are equal, hash to 1 and render as
 * the same constant string.
 */
package analytics;

public final class Favorites implements FavoritesDestination
{
    public Favorites() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Favorites);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Favorites(unused=" + 1 + ")";
    }
}
