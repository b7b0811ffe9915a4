package app.dispatch

import app.photos.PhotoDetailsAdapter

/**
 * Work posted to run after a layout change, chosen by [kind]:
 *  22 -> the photo list of [target] (a PhotoDetailsAdapter) recomputes its item decorations' offsets, after a photo
 *        went back to its computed size; nothing happens while the adapter has no RecyclerView.
 */
class LayoutPostAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            22 -> (target as PhotoDetailsAdapter).recyclerView?.invalidateItemDecorations()
        }
    }
}
