/*
 * Finds the tickets calendar's views by id, once, when a binding is built. The constructor is
 * private, so callers get a binding either from bind, given a view that is already inflated, or
 * from inflate, which inflates the layout first and then binds it.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import databinding.RootBinding

/** Binding of layout/tickets_calendar: its views by id. */
class TicketsCalendarBinding private constructor(root: View) : RootBinding(root) {
    val toolbar: RgToolbar = root.findViewById(R.id.toolbar)
    val stateSwipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.stateSwipeRefreshLayout)
    val stateRecyclerView: RecyclerView = root.findViewById(R.id.stateRecyclerView)
    val daysRecyclerView: RecyclerView = root.findViewById(R.id.daysRecyclerView)
    val contentViewPager: ViewPager2 = root.findViewById(R.id.contentViewPager)

    companion object {
        fun bind(view: View) = TicketsCalendarBinding(view)

        // With attachToParent true, LayoutInflater returns the parent rather than the layout's
        // root, so the lookups then search from the parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.tickets_calendar, parent, attachToParent))
    }
}
