/*
 * Immutable wrapper around a count of hours, built as a ThreadUtils with argument 0, and compared
 * and hashed by that count alone.
 */
package analytics;

import common.ThreadUtils;

public final class Hours extends ThreadUtils
{
    public final long hours;
    
    public Hours(final long hours) {
        super(0);
        this.hours = hours;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Hours)) {
            return false;
        }
        final Hours hours = (Hours)o;
        return this.hours == hours.hours;
    }
    
    @Override
    public final int hashCode() {
        final long hours = this.hours;
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example, hours 5
        // hashes to 5.
        return (int)(hours ^ hours >>> 32);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Hours(hours=");
        sb.append(this.hours);
        sb.append(")");
        return sb.toString();
    }
}
