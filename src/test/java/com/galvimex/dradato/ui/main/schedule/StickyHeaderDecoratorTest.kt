/*
 * Checks the header lookup that StickyHeaderDecorator.IStickyHeader offers, on two fake row sets:
 * one with court headers at positions 0 and 3, one with no header at all.
 */
package com.galvimex.dradato.ui.main.schedule

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test

class StickyHeaderDecoratorTest {
    /** Order of play rows: a court header at 0 and 3, its matches after it. */
    private val rows = object : StickyHeaderDecorator.IStickyHeader {
        override fun bindHeaderData(header: View, headerPosition: Int) {}
        override fun getHeaderLayout(headerPosition: Int) = 0
        // Rows 1 and 2 belong under header 0 and row 4 under header 3.
        override fun isHeader(itemPosition: Int) = itemPosition == 0 || itemPosition == 3
    }

    private val noHeaders = object : StickyHeaderDecorator.IStickyHeader {
        override fun bindHeaderData(header: View, headerPosition: Int) {}
        override fun getHeaderLayout(headerPosition: Int) = 0
        // No row is a header, so the lookup has nothing to find.
        override fun isHeader(itemPosition: Int) = false
    }

    @Test
    fun eachRowSticksUnderTheNearestHeaderAtOrAboveIt() {
        // Row 2 maps to 0, the nearest header above it; row 3 is itself a header, so it maps to 3,
        // not 0.
        assertEquals(listOf(0, 0, 0, 3, 3), (0..4).map { rows.getHeaderPositionForItem(it) })
        // With no header at or above the row, the lookup gives RecyclerView.NO_POSITION rather
        // than 0.
        assertEquals(RecyclerView.NO_POSITION, noHeaders.getHeaderPositionForItem(4))
    }
}
