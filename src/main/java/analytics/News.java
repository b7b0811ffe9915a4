/*
 * Stateless MediaDestination: all News objects are equal, share hash code 1 and print the same
 * constant text.
 */
package analytics;

public final class News implements MediaDestination
{
    public News() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof News);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "News(unused=" + 1 + ")";
    }
}
