/*
 * Stateless TabDestination: every HomeTab equals every other and hashes to 1; its string matches
 * HomeScreen's.
 */
package analytics;

public final class HomeTab implements TabDestination
{
    public HomeTab() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof HomeTab);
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
