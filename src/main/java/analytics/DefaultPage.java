/*
 * Stateless FooterDestination: all DefaultPage objects are equal and hash to 1; toString reports
 * the shorter name Default.
 */
package analytics;

public final class DefaultPage implements FooterDestination
{
    public DefaultPage() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DefaultPage);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Default(unused=" + 1 + ")";
    }
}
