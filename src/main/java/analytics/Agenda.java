/*
 * Stateless Destination value: every Agenda instance equals every other, so all share hash 1 and
 * print the same fixed string.
 */
package analytics;

public final class Agenda implements Destination
{
    public Agenda() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Agenda);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Agenda(unused=" + 1 + ")";
    }
}
