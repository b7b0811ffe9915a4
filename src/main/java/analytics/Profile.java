/*
 * Stateless ProfileDestination: every Profile instance equals every other, hashes to 1 and prints
 * one constant string.
 */
package analytics;

public final class Profile implements ProfileDestination
{
    public Profile() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Profile);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Profile(unused=" + 1 + ")";
    }
}
