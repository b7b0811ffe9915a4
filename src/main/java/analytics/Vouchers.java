/*
 * Stateless Destination: every Vouchers instance equals every other, hashes to 1 and prints one
 * constant string.
 */
package analytics;

public final class Vouchers implements Destination
{
    public Vouchers() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Vouchers);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Vouchers(unused=" + 1 + ")";
    }
}
