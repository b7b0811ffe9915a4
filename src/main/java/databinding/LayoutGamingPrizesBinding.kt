package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of dialog_gaming_prizes: the close button, the prizes list and its title under [root]. */
class LayoutGamingPrizesBinding(
    private val root: LinearLayout,
    val container: LinearLayout,
    val closeButton: Button,
    val prizesList: RecyclerView,
    val prizesTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
