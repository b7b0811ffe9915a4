/*
 * Checks the offsets the spacing decoration gives items in a two-column grid that is 400 px wide,
 * with 16 px spacing. The helper lays out five 50 px items with a chosen span size per position
 * and then asks for each child's offsets. The tests expect the columns to split the inner gap and
 * the first row to get full top spacing. An optional header gets no offset.
 */
package app.decoration2

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacingDecorationTest {
    private fun offsetsInGrid(hasHeader: Boolean, spanSize: (Int) -> Int): List<Rect> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val recycler = RecyclerView(context)
        // With two spans, items of span size 1 sit in a left column and a right column.
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = spanSize(position)
        }
        recycler.layoutManager = manager
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 5
        }
        val decoration = SpacingDecoration(16, hasHeader, Color.GRAY)
        // Measuring and laying out by hand gives the children their spans and positions without a
        // window.
        recycler.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 400, 1000)
        return (0 until recycler.childCount).map { i ->
            Rect().also { decoration.getItemOffsets(it, recycler.getChildAt(i), recycler, RecyclerView.State()) }
        }
    }

    @Test
    fun gridColumnsShareOneGapAndTheFirstRowGetsFullTopSpacing() {
        val offsets = offsetsInGrid(hasHeader = false) { 1 }
        // The left item gets the full 16 on its outer side and half of it, 8, toward the other
        // column, so the gap between columns adds up to 16.
        assertEquals(Rect(16, 16, 8, 8), offsets[0])
        assertEquals(Rect(8, 16, 16, 8), offsets[1])
        assertEquals(Rect(16, 8, 8, 8), offsets[2])
        assertEquals(Rect(8, 8, 16, 8), offsets[3])
    }

    @Test
    fun aHeaderGetsNoOffsetAndFullWidthItemsGetFullSidesSpacing() {
        val offsets = offsetsInGrid(hasHeader = true) { if (it == 0 || it == 3) 2 else 1 }
        assertEquals(Rect(), offsets[0])
        assertEquals(Rect(16, 16, 8, 8), offsets[1])
        // Item 3 spans both columns, so it gets 16 on both sides. It is below the first row, so
        // its top is 8.
        assertEquals(Rect(16, 8, 16, 8), offsets[3])
    }
}
