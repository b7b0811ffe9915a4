package app.model

/** Told the stories SDK's analytics events of a bubble widget, as they are tracked. */
fun interface JoinAnalyticsListener {
    fun onAnalyticsEvent(event: Any)
}
