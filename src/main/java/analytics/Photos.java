/*
 * Stateless MediaDestination: all Photos objects are equal, share hash 1 and print the same fixed
 * text.
 */
package analytics;

public final class Photos implements MediaDestination
{
    public Photos() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Photos);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Photos(unused=" + 1 + ")";
    }
}
