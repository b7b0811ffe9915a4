/*
 * Accepts a tracking event with its key and value and discards all of them.
 */
package app.feed.interaction

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent

object NoOpEventHandler : (JOINTrackingEvent, String?, String?) -> Unit {
  override operator fun invoke(event: JOINTrackingEvent, key: String?, value: String?) {
  }
}
