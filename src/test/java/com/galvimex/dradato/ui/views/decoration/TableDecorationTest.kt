/*
 * Lays out a RecyclerView of three rows, each at least 10 px high, at 400 by 800 px and asks
 * TableDecoration for the item offsets of each laid-out child, keeping only the top value. Two
 * decorations that differ only in singleTypeMatches are compared, which shows that only the first
 * row's top is cut, by the m0 dimension, when singleTypeMatches is false.
 */
package com.galvimex.dradato.ui.views.decoration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.dradato.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The draws table's row spacing: every row is padded, the first one less when matches are doubles. */
@RunWith(RobolectricTestRunner::class)
class TableDecorationTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * The view is never attached to a window, so measure and layout are called by hand to make the
     * layout manager create its children before getChildAt is used.
     */
    private fun topOffsets(decoration: TableDecoration): List<Int> {
        val recycler = RecyclerView(context)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            // Three rows fit easily in the 800 px height, so all three are laid out and childCount
            // is 3.
            override fun getItemCount() = 3
        }
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 400, 800)
        // One top offset per laid-out child, in child order, with a fresh RecyclerView.State for
        // each call.
        return (0 until recycler.childCount).map { index ->
            Rect().also { decoration.getItemOffsets(it, recycler.getChildAt(index), recycler, RecyclerView.State()) }.top
        }
    }

    @Test
    fun doublesShortenOnlyTheFirstRowAndSinglesKeepTheFullPadding() {
        val m0 = context.resources.getDimensionPixelSize(R.dimen.m0)
        // With the second argument 50 and, say, an m0 of 8 px, the expected tops are 42, 50, 50
        // for doubles and 50, 50, 50 for singles.
        assertEquals(listOf(50 - m0, 50, 50), topOffsets(TableDecoration(0, 50, singleTypeMatches = false, pageMargin = 0)))
        assertEquals(listOf(50, 50, 50), topOffsets(TableDecoration(0, 50, singleTypeMatches = true, pageMargin = 0)))
    }
}
