/*
 * Checks PlayerComparator's two orders over three players: order 0 puts ranks 1 and 3 first and
 * the NO_RANK player last, while order 1 sorts by last name alone.
 */
package home

import app.model5.PlayerInfo2
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerComparatorTest {

    private fun player(lastName: String, rank: Int) = PlayerInfo2().apply {
        this.lastName = lastName
        this.rank = rank
    }

    private val players = listOf(player("Zed", 3), player("Abel", PlayerInfo2.NO_RANK), player("Mora", 1))

    @Test
    fun `order 0 sorts by rank, the unranked last`() {
        assertEquals(listOf("Mora", "Zed", "Abel"), players.sortedWith(PlayerComparator(0)).map { it.lastName })
    }

    @Test
    fun `any other order sorts by last name`() {
        assertEquals(listOf("Abel", "Mora", "Zed"), players.sortedWith(PlayerComparator(1)).map { it.lastName })
    }
}
