package app.bubble

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent

/**
 * Callback for a sent tracking payload: resolves its `event_type` to a
 * JOINTrackingEvent, tells the host's analytics listener of known events,
 * and runs the attached completion callback.
 */
internal class AnalyticsEventHandler(
  private val onComplete: (() -> Unit)?,
  private val host: BaseStoriesWidget
) : (Any?) -> Any? {

  override fun invoke(data: Any?): Any? {
    val eventData = data as Map<*, *>
    // A missing key turns into the text "null", not a null value.
    val eventTypeName = eventData["event_type"].toString()
    val eventType = JOINTrackingEvent.fromString(eventTypeName)

    if (eventType != null) {
      host.joinAnalyticsListener?.onAnalyticsEvent(eventData)
    }
    // onComplete runs whether or not the event type was recognised.
    onComplete?.invoke()
    return Unit
  }
}
