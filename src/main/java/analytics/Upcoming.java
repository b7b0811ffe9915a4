/*
 * Stateless ListDestination: every Upcoming instance equals every other, hashes to 1 and prints
 * one fixed string.
 */
package analytics;

public final class Upcoming implements ListDestination
{
    public Upcoming() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Upcoming);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Upcoming(unused=" + 1 + ")";
    }
}
