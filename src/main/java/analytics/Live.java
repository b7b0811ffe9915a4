/*
 * Stateless ListDestination: every Live instance equals every other, hashes to 1 and prints one
 * fixed string.
 */
package analytics;

public final class Live implements ListDestination
{
    public Live() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Live);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Live(unused=" + 1 + ")";
    }
}
