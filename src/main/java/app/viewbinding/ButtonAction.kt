package app.viewbinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** View binding of fragment_agenda (kind 6): the link to my agenda, the events' grid and its pull-to-refresh. */
class ButtonAction(
    private val root: LinearLayout,
    val pelteTia: View,
    val recyclerView: View,
    val swipeRefreshLayout: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
