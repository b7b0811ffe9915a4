/*
 * TabDestination subtype implemented by Live, Upcoming and Completed.
 */
package analytics;

public interface ListDestination extends TabDestination
{
}
