/*
 * Closed set of serializable keys that VideoLoader turns into content.
 */
package app.video

import java.io.Serializable

sealed interface VideoKey : Serializable
