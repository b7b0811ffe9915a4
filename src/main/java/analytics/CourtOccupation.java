/*
 * Stateless Destination with no fields: any CourtOccupation equals any other, hashes to 1 and
 * prints one constant string.
 */
package analytics;

public final class CourtOccupation implements Destination
{
    public CourtOccupation() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof CourtOccupation);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "CourtOccupation(unused=" + 1 + ")";
    }
}
