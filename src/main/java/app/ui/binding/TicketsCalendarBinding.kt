package app.ui.binding

import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/** A list page with a header image above its refreshable cells. */
class TicketsCalendarBinding(
    private val rootView: View,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val headerImage: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
