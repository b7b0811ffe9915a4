/*
 * Stateless MediaDestination: all Videos objects are equal, share hash 1 and print the same fixed
 * text.
 */
package analytics;

public final class Videos implements MediaDestination
{
    public Videos() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Videos);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Videos(unused=" + 1 + ")";
    }
}
