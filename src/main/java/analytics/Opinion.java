/*
 * Stateless Destination: all Opinion instances are equal, hash to 1 and print the same fixed text.
 */
package analytics;

public final class Opinion implements Destination
{
    public Opinion() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Opinion);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Opinion(unused=" + 1 + ")";
    }
}
