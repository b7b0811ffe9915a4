/*
 * Stateless SettingsDestination value: all ContactDialog instances are equal and hash to 1; its
 * string reads Contact, the same as ContactPage's.
 */
package analytics;

public final class ContactDialog implements SettingsDestination
{
    public ContactDialog() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ContactDialog);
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
