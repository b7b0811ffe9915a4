/*
 * Stateless Destination value: ContactPage instances are all equal and hash to 1, yet print the
 * same text as ContactDialog.
 */
package analytics;

public final class ContactPage implements Destination
{
    public ContactPage() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ContactPage);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Contact(unused=" + 1 + ")";
    }
}
