/*
 * Wraps an already inflated fragment_recycler_view. bind gets the view pair from TypedHolder and
 * casts each one, and the swipe-refresh layout serves as the root.
 */
package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.dispatch.TypedHolder

/** Binding of fragment_recycler_view: the swipe-refresh root and its list, as [TypedHolder.bindRecyclerLayout] finds them. */
class FragmentRecyclerViewBinding(val swipeRefresh: SwipeRefreshLayout, val recyclerView: RecyclerView) : ViewBinding {

    /**
     * The root is the swipe-refresh layout itself, so no separate root view is kept.
     */
    override fun getRoot(): View = swipeRefresh

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentRecyclerViewBinding {
            val holder = TypedHolder.bindRecyclerLayout(view)
            // A pair whose first is not a SwipeRefreshLayout, or whose second is not a
            // RecyclerView, fails here with ClassCastException.
            return FragmentRecyclerViewBinding(holder.first as SwipeRefreshLayout, holder.second as RecyclerView)
        }
    }
}
