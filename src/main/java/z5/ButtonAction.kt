package z5

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The binding of one settings row: its root, icon and title. */
class ButtonAction(
    private val rootView: View,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
