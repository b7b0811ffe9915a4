/*
 * Serializable root interface shared by all the destination types here.
 */
package analytics;

import java.io.Serializable;

public interface Destination extends Serializable
{
}
