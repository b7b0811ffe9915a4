package app.bubble

/**
 * Hands the end of a widget event's tracking (which runs off the main thread) to the widget's
 * thread: the event's callback runs there, the sent fields are not needed.
 */
internal class CallbackRelay(private val callback: (() -> Unit)?, private val widget: BaseStoriesWidget) :
    (Map<String, Any?>) -> Unit {

    override fun invoke(fields: Map<String, Any?>) {
        val onSent = callback ?: return
        widget.post { onSent() }
    }
}
