/*
 * Method-less subtype of Destination; DefaultPage implements it.
 */
package analytics;

public interface FooterDestination extends Destination
{
}
