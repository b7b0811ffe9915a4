package actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of schedule_navigation_view (kind 9): the down arrow, the position text and the up arrow. */
class ButtonAction(
    private val root: View,
    val firstView: ImageView,
    val secondView: TextView,
    val thirdView: ImageView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
