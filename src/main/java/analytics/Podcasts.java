/*
 * Stateless Destination: every Podcasts instance equals every other, hashes to 1 and prints one
 * constant string.
 */
package analytics;

public final class Podcasts implements Destination
{
    public Podcasts() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Podcasts);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Podcasts(unused=" + 1 + ")";
    }
}
