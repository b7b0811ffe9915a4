package com.galvimex.dradato.ui.main.schedule

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the older order of play list: a gap above each court name but the first. */
class ScheduleItemDecoration(private val adapter: ScheduleMatchesAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && position < adapter.itemCount && adapter.getItem(position) is String) {
            outRect.top = view.resources.getDimensionPixelSize(com.galvimex.androlandgarros.R.dimen.m5)
        }
    }
}
