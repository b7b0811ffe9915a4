/*
 * Stateless Destination: all HomeScreen objects are equal, hash to 1 and print Home, the same text
 * as HomeTab.
 */
package analytics;

public final class HomeScreen implements Destination
{
    public HomeScreen() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof HomeScreen);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Home(unused=" + 1 + ")";
    }
}
