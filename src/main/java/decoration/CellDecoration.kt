package decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem

/**
 * A list cell's spacing and background, read by the list's item decoration for each item that carries one.
 */
abstract class CellDecoration {
    open val top: Int get() = 0
    open val bottom: Int get() = 0
    open val start: Int get() = 0
    open val end: Int get() = 0

    /** The list's decoration swaps left and right itself in right-to-left layouts. */
    open val left: Int get() = start
    open val right: Int get() = end

    open fun draw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, adapterItem: AdapterItem) {}
}
