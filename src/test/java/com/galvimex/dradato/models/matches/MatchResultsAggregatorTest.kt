/*
 * Checks that MatchResultsAggregator keeps only days with at least one finished match. It also
 * checks that updateLastMatchResults moves an updated day to the front, or drops that day once
 * none of its matches is finished.
 */
package com.galvimex.dradato.models.matches

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchResultsAggregatorTest {

    /**
     * Builds one day of results through Gson: a single court whose matches carry only the given
     * statuses.
     */
    private fun results(date: String, vararg statuses: String): MatchResults = Gson().fromJson(
        """{"response":{"content":{"dateRequested":"$date","courts":[{"matchs":[${statuses.joinToString { "{\"status\":\"$it\"}" }}]}]}}}""",
        MatchResults::class.java
    )

    private fun MatchResultsAggregator.dates() = matchResultsList.map { it.response?.content?.dateRequested }

    @Test
    fun onlyDaysWithFinishedMatchesAreKeptAndAnUpdateReplacesItsDayAtTheFront() {
        val aggregator = MatchResultsAggregator(listOf(
            results("2026-05-24", "FINISHED"),
            results("2026-05-25", "IN_PROGRESS", "NOT_STARTED"),
            results("2026-05-26", "NOT_STARTED", "FINISHED")
        ))
        assertEquals(listOf("2026-05-24", "2026-05-26"), aggregator.dates())

        aggregator.updateLastMatchResults(results("2026-05-26", "FINISHED", "FINISHED"))
        assertEquals(listOf("2026-05-26", "2026-05-24"), aggregator.dates())

        // The 24th now holds only a canceled match, so the update removes that day, and
        // getMatchDates no longer lists it.
        aggregator.updateLastMatchResults(results("2026-05-24", "CANCELED"))
        assertEquals(listOf("2026-05-26"), aggregator.dates())
        assertEquals(hashSetOf("2026-05-26"), aggregator.getMatchDates())
    }
}
