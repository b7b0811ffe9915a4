/*
 * Checks that the two comparators together put unread stories first and keep position order inside
 * the read group and inside the unread group.
 */
package app.bubble

import androidx.coordinatorlayout.widget.UnreadFirstComparator
import app.feed.FeedValue
import org.junit.Assert.assertEquals
import org.junit.Test

class TieBreakComparatorTest {
    private fun story(id: String, position: Int, isRead: Boolean) =
        FeedValue(id, id, "https://video/$id.mp4", 0L, "", id, "", "", emptyList<Any>(), emptyList<Any>(), position, isRead, true)

    @Test
    fun autoPlayOrderPutsUnreadStoriesFirstAndKeepsPositionsWithinEachGroup() {
        val stories = listOf(story("a", 2, true), story("b", 3, false), story("c", 0, true), story("d", 1, false))
        val sorted = stories.sortedWith(TieBreakComparator(UnreadFirstComparator(10), 1) as Comparator<Any?>)
        // Unread d (position 1) and b (position 3) come before read c (position 0) and a (position
        // 2).
        assertEquals(listOf("d", "b", "c", "a"), sorted.map { (it as FeedValue).id })
    }
}
