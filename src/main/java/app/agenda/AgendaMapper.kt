package app.agenda

import app.model4.StoryItem

/**
 * Kind 6: the stored "my agenda" events by [key], so that the loaded events can find their stored
 * row.
 */
class AgendaMapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(stored: Any?): Any? = (stored as List<*>).filterIsInstance<StoryItem>().associateBy(::key)

    companion object {
        /** An event is the same event when its title and start time are. */
        fun key(event: StoryItem) = event.title to event.startTime
    }
}
