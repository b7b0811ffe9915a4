/*
 * Checks two functions that combine agenda data as it loads. EventsZipFunction copies stored
 * fields from saved events onto freshly loaded ones that match. LoadPoisZipFunction attaches
 * events to their POIs and groups those POIs under their categories.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.map.category.Category
import org.junit.Assert.assertEquals
import org.junit.Test

class AgendaEventsFunctionsTest {

    /**
     * Builds an event at a fixed start time; a null poiId leaves the event without a place.
     */
    private fun event(title: String, poiId: String?) =
        Event(title = title, startTime = "2026-05-25T10:00:00+02:00", poi = poiId?.let { Event.Poi(id = it) })

    @Test
    fun storedIdAndVisitTimeCarryOverToTheSameLoadedEventOnly() {
        val loaded = event("Kids clinic", "p1")
        val fresh = event("Concert", "p2")
        // Same title and place as loaded, while fresh has neither, so fresh must keep its defaults
        // of 0 and an empty string.
        val stored = event("Kids clinic", "p1").apply { dbId = 7; visitTime = "10:30"; isNotificationShowed = true }

        EventsZipFunction().apply(mapOf("Family" to mutableListOf(loaded, fresh)), listOf(stored))

        assertEquals(7L, loaded.dbId)
        assertEquals("10:30", loaded.visitTime)
        assertEquals(0L, fresh.dbId)
        assertEquals("", fresh.visitTime)
    }

    @Test
    fun poisGetTheirEventsAndAreGroupedByCategoryWithEmptyCategoriesLeftOut() {
        val family = Category(title = "Family")
        val food = Category(title = "Food")
        val categoryLink = Result<Any>(id = "cat-family")
        val court = Result("p1", data = Poi(id = "12", title = "Court 1", category = categoryLink))
        val kiosk = Result("p2", data = Poi(id = "13", title = "Kiosk", category = categoryLink))
        val clinic = event("Kids clinic", "p1")

        // Events are keyed by category title. No category is titled Music, and no POI links to
        // Food, so Food is left out of the map and the Concert event is attached nowhere.
        val map = LoadPoisZipFunction(mutableMapOf()).apply(
            listOf(Result("cat-family", data = family), Result("cat-food", data = food)),
            listOf(court, kiosk),
            mapOf("Family" to listOf(clinic), "Music" to listOf(event("Concert", null)))
        )

        assertEquals(listOf(family), map.keys.toList())
        assertEquals(listOf(court, kiosk), map[family])
        assertEquals(listOf(clinic), court.data?.events)
        // A POI with no event gets an empty list, not null.
        assertEquals(emptyList<Event>(), kiosk.data?.events)
    }
}
