/*
 * Marker subtype of Destination, implemented by the Favorites value.
 */
package analytics;

public interface FavoritesDestination extends Destination
{
}
