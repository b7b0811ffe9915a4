/*
 * Immutable wrapper around a count of minutes, built as a ThreadUtils with argument 0, with
 * equality and hash based only on that count.
 */
package analytics;

import common.ThreadUtils;

public final class Minutes extends ThreadUtils
{
    public final long minutes;
    
    public Minutes(final long minutes) {
        super(0);
        this.minutes = minutes;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Minutes)) {
            return false;
        }
        final Minutes minutes = (Minutes)o;
        return this.minutes == minutes.minutes;
    }
    
    @Override
    public final int hashCode() {
        final long minutes = this.minutes;
        // High and low halves are XORed, as in Long.hashCode; for example, 4294967296 (2^32)
        // hashes to 1.
        return (int)(minutes ^ minutes >>> 32);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Minutes(minutes=");
        sb.append(this.minutes);
        sb.append(")");
        return sb.toString();
    }
}
