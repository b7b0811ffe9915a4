/*
 * Stateless ListDestination value: all Completed instances are equal to each other, hash to 1 and
 * print one fixed string.
 */
package analytics;

public final class Completed implements ListDestination
{
    public Completed() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Completed);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Completed(unused=" + 1 + ")";
    }
}
