/*
 * TabDestination subtype implemented by All, News, Photos and Videos.
 */
package analytics;

public interface MediaDestination extends TabDestination
{
}
