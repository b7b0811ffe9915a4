package app.common

import app.agenda.AgendaMapper
import app.model4.StoryItem
import io.reactivex.functions.BiFunction

/**
 * Kind 25, the agenda's list: each loaded event takes the row id and visit time of its stored
 * "my agenda" copy (from [AgendaMapper]); an event not kept keeps id 0.
 */
class PairCombiner(private val kind: Int) : BiFunction<Any?, Any?, Any> {

    override fun apply(events: Any, stored: Any): Any {
        val kept = stored as Map<*, *>
        return (events as List<*>).map { item ->
            val event = item as StoryItem
            val row = kept[AgendaMapper.key(event)] as StoryItem?
            if (row == null) event else event.copy(dbId = row.dbId, visitTime = row.visitTime)
        }
    }
}
