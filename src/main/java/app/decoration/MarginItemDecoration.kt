/*
 * Gives each list item margins taken from its header model and lets that model paint on the canvas
 * beneath the items. getItemOffsets copies the model's four edges into the item's offsets and then
 * mirrors them for right-to-left layouts. onDraw looks up the adapter item for each attached child
 * and delegates drawing to its header model.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ListFactory

class MarginItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val modelHeader = ListFactory.getAdapterItem(view).headerModel
        modelHeader?.let {
            outRect.left = it.left
            outRect.top = it.top
            outRect.right = it.right
            outRect.bottom = it.bottom
        }
        // The swap keeps margins on the visual sides in right-to-left layouts, for example left 16
        // and right 4 become left 4 and right 16.
        if (parent.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            val left = outRect.left
            outRect.left = outRect.right
            outRect.right = left
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var i = 0
        val size = parent.childCount
        // Only children currently attached to the RecyclerView are visited, so models draw for
        // on-screen items alone.
        while (i < size) {
            val child = parent.getChildAt(i)
            val adapterItem = ListFactory.getAdapterItem(child)
            val headerModel = adapterItem.headerModel
            if (headerModel != null) {
                headerModel.draw(c, child, parent, state, adapterItem)
            }
            i++
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var i = 0
        val size = parent.childCount
        while (i < size) {
            ListFactory.getAdapterItem(parent.getChildAt(i))
            i++
        }
    }
}
