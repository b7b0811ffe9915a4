/*
 * Checks the insert and remove notifications BaseBindingArrayAdapter sends as its list changes, by
 * recording each range event seen by a registered observer.
 */
package com.galvimex.dradato.ui.base.adapter

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseBindingArrayAdapterTest {

    /**
     * A minimal subclass with no layout and no binding, since only the data and the notifications
     * are checked.
     */
    private class Adapter : BaseBindingArrayAdapter<String>() {
        override fun getLayoutResId(viewType: Int) = 0
        override fun onBind(holder: BindableViewHolder<*>, position: Int) {}
    }

    private val events = mutableListOf<String>()
    private val adapter = Adapter().apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "+$positionStart,$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "-$positionStart,$itemCount" }
        })
    }

    @Test
    fun insertionsAreAnnouncedFromWhereTheyLand() {
        adapter.setItems(listOf("a", "b"))
        adapter.addItems(listOf("c", "d"))
        adapter.addItems(1, listOf("x"))
        adapter.addItem("e")

        assertEquals(listOf("a", "x", "b", "c", "d", "e"), adapter.adapterData)
        // setItems sends no insert event. c and d land at 2, x lands at 1, and e lands at 5 after
        // x has shifted the list to five items.
        assertEquals(listOf("+2,2", "+1,1", "+5,1"), events)
    }

    @Test
    fun removalsSkipAbsentItemsAndRangesShiftDown() {
        adapter.setItems(listOf("a", "b", "c", "d", "e"))
        adapter.removeItem("z")
        adapter.removeItem(-1)
        adapter.removeRange(1, 2)
        adapter.removeItem("e")

        assertEquals(listOf("a", "d"), adapter.adapterData)
        // Removing the absent item z or index -1 sends nothing. Removing b and c sends -1,2, and
        // then e sits at index 2 of a, d, e.
        assertEquals(listOf("-1,2", "-2,1"), events)
    }
}
