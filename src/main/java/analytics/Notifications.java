/*
 * Stateless Destination: every Notifications object equals every other, hashes to 1 and prints one
 * constant string.
 */
package analytics;

public final class Notifications implements Destination
{
    public Notifications() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Notifications);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Notifications(unused=" + 1 + ")";
    }
}
