package app.ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.list.pages.HeaderParallaxUpdater

/**
 * Run once new cells are committed: brings [recyclerView] back to [position], the first item that
 * was visible before, and lays the header's parallax out again for it.
 */
class RestoreScrollTask(
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val parallaxUpdater: HeaderParallaxUpdater,
) : Runnable {
    override fun run() {
        if (position >= 0) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
        parallaxUpdater.invoke()
    }
}
