/*
 * Stateless SettingsDestination: every Credentials instance is equal to every other, hashes to 1
 * and prints a constant string.
 */
package analytics;

public final class Credentials implements SettingsDestination
{
    public Credentials() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Credentials);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Credentials(unused=" + 1 + ")";
    }
}
