/*
 * Destination subtype with no members, implemented by Dashboard.
 */
package analytics;

public interface MainDestination extends Destination
{
}
