/*
 * Paints a divider of the given colour and height directly under each visible child, spanning the
 * child's width and drawn over the list content.
 */
package com.galvimex.dradato.ui.views.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class TimePickerDecoration(
        color: Int,
        val height: Int
) : RecyclerView.ItemDecoration() {

    private var rect = Rect()

    private val paint = Paint().apply { this.color = color }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The loop stops one short of childCount, so the last visible child gets no divider.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)

            rect.top = child.bottom
            rect.bottom = child.bottom + height
            rect.left = child.left
            rect.right = child.right

            c.drawRect(rect, paint)
        }
    }
}
