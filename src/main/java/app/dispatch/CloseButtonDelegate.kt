package app.dispatch

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted by a stories widget after its first reported scroll (kind 18): takes the scroll listener
 * off the list, so the scroll is reported once until the widget is reset and adds it again.
 */
class CloseButtonDelegate(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val list: RecyclerView,
    private val listener: RecyclerView.OnScrollListener,
) : Runnable {
    override fun run() {
        list.removeOnScrollListener(listener)
    }
}
