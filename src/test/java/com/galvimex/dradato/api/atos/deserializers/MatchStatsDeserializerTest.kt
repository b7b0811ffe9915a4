/*
 * Checks that MatchStatsDeserializer, registered on Gson for ContentStats, turns the stats JSON
 * into maps of sets, then categories, then single stats, keeping the key order the JSON sends. It
 * also checks that a set with no categories object makes parsing throw.
 */
package com.galvimex.dradato.api.atos.deserializers

import com.galvimex.dradato.models.matchdetails.ContentStats
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchStatsDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(ContentStats::class.java, MatchStatsDeserializer()).create()

    @Test
    fun statsAreNestedBySetThenCategoryInTheOrderSent() {
        val stats = gson.fromJson("""{
            "set2": {"label": "Set 2", "categories": {}},
            "match": {"label": "Match", "categories": {
                "serve": {"label": "Serve", "stats": {
                    "aces": {"label": "Aces", "best": "A", "A": "7", "B": "3"},
                    "df": {"label": "Double faults", "best": "B", "A": "4", "B": "1"}}}}}
        }""", ContentStats::class.java)

        // The JSON sends set2 before match, so the map must keep arrival order; sorting the keys
        // would put match first.
        assertEquals(listOf("set2", "match"), stats.statSetsMap.keys.toList())
        val serve = stats.statSetsMap.getValue("match").statsCategoryMap.getValue("serve")
        assertEquals("Serve", serve.label)
        assertEquals(listOf("aces", "df"), serve.statsMap.keys.toList())
        // Fields a and b hold the strings under the A and B keys.
        assertEquals("7", serve.statsMap.getValue("aces").a)
        assertEquals("1", serve.statsMap.getValue("df").b)
    }

    @Test(expected = RuntimeException::class)
    fun aSetWithoutCategoriesIsRejected() {
        gson.fromJson("""{"match": {"label": "Match"}}""", ContentStats::class.java)
    }
}
