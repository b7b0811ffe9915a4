/*
 * Stateless Destination: all Settings2 instances are equal and hash to 1; toString drops the 2 and
 * prints Settings.
 */
package analytics;

public final class Settings2 implements Destination
{
    public Settings2() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Settings2);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Settings(unused=" + 1 + ")";
    }
}
