/*
 * Destination subtype implemented by Profile and extended by SettingsDestination.
 */
package analytics;

public interface ProfileDestination extends Destination
{
}
