/*
 * Checks clicks on rows laid out by the cell adapter. A tap on one row calls only that row's own
 * handler. The handler gets a ClickEvent that holds the row's view holder and its data. When
 * HolderClickListener of kinds 0 to 2 replaces the row's listener, clicks reach no handler.
 */
package app.agenda

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterItem
import cells.CellAdapter
import click.ClickEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HolderClickListenerTest {

    /**
     * The handler is returned by getSectionModel, and the data is "data-" plus the key, so the
     * tests can tell rows apart by either one.
     */
    private class Row(val key: String, val onClick: (Any) -> Unit) : AdapterItem() {
        override fun getItemData(): Any = "data-$key"
        override fun getLabel(): String = key
        override fun getViewType(): Int = 1
        override fun getSectionModel(): (Any) -> Unit = onClick
        override fun bindViewHolder(holder: RecyclerView.ViewHolder) {}
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
            val view = FrameLayout(inflater.context)
            // The fixed 20 px height lets both rows fit in the 100 px list, so each row has a
            // child view after layout.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20)
            return ViewBinding { view }
        }
    }

    private fun laidOutList(vararg rows: Row): RecyclerView {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = CellAdapter().also { it.submitList(rows.toList()) }
        // Measuring and laying out by hand makes the RecyclerView create its children without a
        // window.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 100, 100)
        return list
    }

    @Test
    fun tapOnACellPassesItsHolderAndDataToThatCellsHandler() {
        val clicks = mutableListOf<Pair<String, ClickEvent>>()
        val list = laidOutList(Row("a") { clicks += "a" to it as ClickEvent }, Row("b") { clicks += "b" to it as ClickEvent })

        // Child 1 is row "b", because the rows are laid out from the top in list order.
        list.getChildAt(1).performClick()

        assertEquals(1, clicks.size)
        assertEquals("b", clicks[0].first)
        assertEquals("data-b", clicks[0].second.value)
        // The holder's adapter position confirms that the event came from row b's holder.
        assertEquals(1, clicks[0].second.holder.bindingAdapterPosition)
    }

    @Test
    fun kindsZeroToTwoSwallowTheClick() {
        val clicks = mutableListOf<Any>()
        val list = laidOutList(Row("a") { clicks += it })
        val row = list.getChildAt(0)

        for (kind in 0..2) {
            // Each kind replaces the listener before its click, so each click goes only through
            // that kind's listener.
            row.setOnClickListener(HolderClickListener(kind))
            row.performClick()
        }

        assertTrue(clicks.isEmpty())
    }
}
