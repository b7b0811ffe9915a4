package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The arrow of a food order's expandable row. */
class ExpandableFoodOrderArrowBinding(private val root: View, val arrow: ImageView) : ViewBinding {
    override fun getRoot(): View = root
}
