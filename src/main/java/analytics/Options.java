/*
 * Stateless SettingsDestination: every Options instance equals every other, hashes to 1 and prints
 * one constant string.
 */
package analytics;

public final class Options implements SettingsDestination
{
    public Options() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Options);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Options(unused=" + 1 + ")";
    }
}
