/*
 * Destination subtype; HomeTab implements it, and ListDestination and MediaDestination extend it.
 */
package analytics;

public interface TabDestination extends Destination
{
}
