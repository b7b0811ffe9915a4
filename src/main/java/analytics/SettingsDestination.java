/*
 * ProfileDestination subtype implemented by Credentials, ContactDialog and Options.
 */
package analytics;

public interface SettingsDestination extends ProfileDestination
{
}
