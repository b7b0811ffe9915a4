/*
 * Parses Match and Team from JSON with Gson and checks the derived properties. Status must equal
 * IN_PROGRESS exactly to give LIVE, while type matches in any case, and unknown values give null.
 * hasValidType holds for QD but not for MX or an unknown type.
 */
package app.schedule2

import app.match.MatchStatus
import app.match.MatchType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.EndReason

class MatchFeedTest {
    private fun match(json: String) = Gson().fromJson(json, Match::class.java)

    @Test
    fun statusIsReadExactlyAndTypeInAnyCase() {
        val live = match("""{"status":"IN_PROGRESS","type":"sm"}""")
        assertEquals(MatchStatus.LIVE, live.statusInfo)
        assertEquals(MatchType.SM, live.typeInfo)

        val unknown = match("""{"status":"in_progress","type":"XX"}""")
        assertNull(unknown.statusInfo)
        assertNull(unknown.typeInfo)
    }

    @Test
    fun onlySinglesHaveTheSinglePlayerDrawsBox() {
        assertTrue(match("""{"type":"QD"}""").hasValidType)
        assertFalse(match("""{"type":"MX"}""").hasValidType)
        assertFalse(match("""{"type":"XX"}""").hasValidType)
    }

    @Test
    fun endReasonAndTeamNames() {
        val team = Gson().fromJson(
            """{"endBy":"dsq","player1":{"shortName":"A. Bc"},"player2":{}}""", Team::class.java
        )
        assertEquals(EndReason.DISQUALIFICATION, team.findEndByEntry())
        // A player without a short name adds an empty string, so the joined names end in "A. Bc /
        // ".
        assertEquals("A. Bc / ", team.shortNames())
        // A null endBy gives no entry instead of failing.
        assertNull(Team(endBy = null).findEndByEntry())
    }
}
