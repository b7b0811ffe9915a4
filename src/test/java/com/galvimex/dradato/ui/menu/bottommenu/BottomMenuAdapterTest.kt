/*
 * Checks that BottomMenuAdapter's setSelectedItem moves the selection by menu id, notifies only
 * the rows whose state flips, and clears it for an unknown id.
 */
package com.galvimex.dradato.ui.menu.bottommenu

import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.ui.menu.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomMenuAdapterTest {
    @Test
    fun selectingAnItemRedrawsOnlyTheRowsWhoseSelectionChanges() {
        val adapter = BottomMenuAdapter()
        adapter.setItems(listOf(MenuItem(1, "News"), MenuItem(2, "Players", isSelected = true), MenuItem(3, "Menu")))
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only each change's start position is kept, so the expected list holds one entry per
            // notified row.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changed += positionStart }
        })

        // Id 3 is the Menu row: row 1 (Players) loses the selection and row 2 gains it, while row
        // 0 gets no change.
        adapter.setSelectedItem(3)
        assertEquals(listOf(1, 2), changed)
        assertEquals(3, adapter.selectedItem?.menuId)
        // The view type of row 2 equals its menu id, 3.
        assertEquals(3, adapter.getItemViewType(2))

        // No item has id 9, so nothing stays selected.
        adapter.setSelectedItem(9)
        assertNull(adapter.selectedItem)
    }
}
