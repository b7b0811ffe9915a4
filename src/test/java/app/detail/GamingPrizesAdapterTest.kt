/*
 * Checks that the prizes adapter gives a header item a section holder showing its rank text, and
 * gives a prize item a prize holder showing its label.
 */
package app.detail

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GamingPrizesAdapterTest {

    @Test
    fun ranksShowAsHeadersAndTheirPrizesAsLabelledRows() {
        val adapter = GamingPrizesAdapter()
        adapter.items = listOf(PrizeHeaderItem("1st"), PrizeItem("Two tickets", null))
        // A plain FrameLayout is enough as the parent for creating the holders.
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())

        // The view type from getItemViewType decides which holder onCreateViewHolder builds.
        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(header, 0)
        assertTrue(header is SectionViewHolder)
        assertEquals("1st", (header as SectionViewHolder).title.text.toString())

        val prize = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(prize, 1)
        assertTrue(prize is PrizeViewHolder)
        assertEquals("Two tickets", (prize as PrizeViewHolder).label.text.toString())
    }
}
