/*
 * Checks that MatchList keeps only days with a schedule whose round id is non-empty, in feed
 * order, and that Gson leaves filteredMatches out when writing the list. A day with no live field
 * reads as not live.
 */
package app.schedule2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchListTest {
    @Test
    fun onlyDatedDaysAreListedInFeedOrderAndTheFilteredListIsNotWrittenOut() {
        val gson = Gson()
        val days: List<MatchItem> = gson.fromJson(
            """[{"schedule":{"roundId":"20240527"}},{"live":true},{"schedule":{"roundId":""}},
               {"live":true,"schedule":{"roundId":"20240526","roundSet":[{"courtName":"A"}]}}]""",
            object : TypeToken<List<MatchItem>>() {}.type
        )
        val list = MatchList(days)
        assertEquals(listOf("20240527", "20240526"), list.filteredMatches.map { it.schedule?.id() })
        assertEquals(listOf(false, true), list.filteredMatches.map { it.isLive() })
        assertEquals(false, gson.toJson(list).contains("filteredMatches"))
    }
}
