package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event

import io.reactivex.functions.BiFunction

/**
 * Mutates the loaded events in place and returns the same map instance.
 */
class EventsZipFunction : BiFunction<Map<String, Collection<Event>>, List<Event>, Map<String, Collection<Event>>> {
    override fun apply(events: Map<String, Collection<Event>>, storedEvents: List<Event>): Map<String, Collection<Event>> {
        // Carry the locally stored id and visit time over to the loaded events
        events.values.flatten().forEach {
            // Matching relies on Event equality. Each loaded event scans the whole stored list.
            val storedEvent = storedEvents.firstOrNull { stored -> stored == it }
            // Events with no stored match get dbId 0 and an empty visitTime.
            it.dbId = storedEvent?.dbId ?: 0
            it.visitTime = storedEvent?.visitTime ?: ""
        }
        return events
    }

}
